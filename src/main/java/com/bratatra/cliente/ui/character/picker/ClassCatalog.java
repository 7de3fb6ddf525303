/*
 * Holds the two class options and the intro text offered to the player, chooses them from the
 * service's current player class, and builds the picker dialog that shows them. The constructor
 * first creates both ClassInfo slots, then fills them through loadClasses, then calls build. That
 * order matters because loadClasses writes into existing objects and the dialog's window reads
 * these fields when it is first built. A button click reaches selectClass with a 1-based index,
 * which passes the index, the matching ClassInfo and this catalog to the service's showClassInfo.
 */
package com.bratatra.cliente.ui.character.picker;

import com.bratatra.cliente.reward.ItemWindow;
import com.bratatra.cliente.ui.character.info.ClassInfo;
import com.bratatra.cliente.ui.widget.ViewComponent;

/**
 * Catalogo de las clases entre las que elige el personaje
 *
 * Puede cerrarse cuando se hace click en el botón cerrar
 */
public class ClassCatalog extends ViewComponent<ClassCatalog, ClassPickerDialog>  {
    /**
     * Two slots, one per picker button; the constructor fills both with empty ClassInfo objects
     * before loadClasses writes their fields.
     */
    public ClassInfo[] classes =  new ClassInfo[2];
    /**
     * Set by the field initializer, which runs before the constructor body, so loadClasses can
     * already call the service there.
     */
    private ItemWindow service = f.a.d.a_2.a(ItemWindow.class);

    /**
     * Default intro; it stays in place when loadClasses matches no case, or matches a case that
     * does not set intro.
     */
    public String intro = "Ha llegado el momento de tomar la primera decisión importante de tu vida. A partir de esta elección se desarrollará todo de ahora en más, por lo que ten cuidado! Una vez tomada una decisión, ya no podrás volver marcha atrás.";

    public ClassCatalog() {
        super();
        // Both slots need objects here because loadClasses only assigns their fields and would
        // throw a NullPointerException on a null slot.
        classes[0] =  new ClassInfo();
        classes[1] =  new ClassInfo();
        // loadClasses must run before the window is built, because the window copies the names
        // into button text once and keeps it.
        loadClasses();
        // build comes last, so the dialog is created for a catalog whose options are already set.
        build();
    }

    /**
     * classIndex is 1-based: the buttons pass 1 and 2, which map to classes[0] and classes[1]. Any
     * other value throws ArrayIndexOutOfBoundsException while the arguments are evaluated, before
     * showClassInfo runs. The index is passed on unchanged.
     */
    public void selectClass(int classIndex) {
        service.showClassInfo(classIndex, classes[classIndex - 1], this);
    }
    /**
     * Creates only the dialog. Its window is built later, when the dialog's actor is first
     * requested, and reads intro and both names at that moment.
     */
    @Override
    public void build() {
        view = new ClassPickerDialog(this);
    }

    /**
     * Removes only the picker; nothing is sent to the service.
     */
    public void close() {
        removeFromStage();
    }

    // Las dos opciones dependen de la clase actual; algunos casos no cambian la introduccion
    public void loadClasses() {
        // An unmatched value leaves the names and descriptions as they were, which right after
        // construction means null, and leaves intro unchanged. loadClasses is public and does not
        // reset intro at its start. A later call that lands on value 40, 43, 46 or 49 therefore
        // keeps whatever intro an earlier call set.
        switch (service.getPlayerClass()) {
            // Value 1 offers Trabajador or Luchador; in every case classes[0] becomes the first
            // button and classes[1] the second.
            case 1:
                classes[0].name = "Trabajador";
                // Each description has two paragraphs separated by a blank line: a story text,
                // then a short account of what the class does. The info dialog shows it in a
                // wrapping label.
                classes[0].description = "El trabajador opta por una vida pacífica, ayudando a quienes luchan para ganarse el pan de cada día. Puede talar, minar, pescar o bien crear objetos con el fin de lucrar o, en unos pocos casos, usarlos.\n\nLos trabajadores son todos aquellos que se dedican a fabricar items y conseguir alguna retribución por ellos: mineros, herreros, sastres, pescadores, taladores y carpinteros.";
                classes[1].name = "Luchador";
                classes[1].description = "El luchador usa sus habilidades en combate para ganar dinero. Prefiere una vida más arriesgada, llena de aventuras y emociones. Puede elegir diversas ramificaciones, tales como la magia, la espada o el arco.\n\nLos luchadores son el resto de las clases, usen o no mana. Se incluyen aquí además a los ladrones y a los navegantes.";
                // Same text as the field's initial value, so after value 1 the intro is the
                // default even if an earlier call changed it.
                intro = "Ha llegado el momento de tomar la primera decisión importante de tu vida. A partir de esta elección se desarrollará todo de ahora en más, por lo que ten cuidado! Una vez tomada una decisión, ya no podrás volver marcha atrás.";
                break;
            // Value 3 offers Minero or Herrero and replaces the intro with text about that choice.
            case 3:
                classes[0].name = "Minero";
                classes[0].description = "El minero, como bien dice su nombre, mina oro, plata y hierro en las tierras del Furius. Podrán encontrar importantes minas en el continente aunque la más importante será alcanzable solo mediante navegación.\n\nSiendo minero podremos extraer diferentes minerales (hierro, plata, oro) y transformarlos en lingotes para su posterior utilización.";
                classes[1].name = "Herrero";
                classes[1].description = "El herrero tiene una vida tan dura como la del minero. Forja poderosas armas, grandes escudos y fuertes armaduras para sobrevivir o, en ciertos casos, utilizarlas para beneficio personal. Lo hay en distintos tipos y con distintas características, ¡solo te resta elegir!\n\nDedicándonos al negocio de la herrería podremos trabajar lingotes para la fabricación de armas y/o armaduras.";
                // The picker shows the intro above both buttons, across its two columns.
                intro = "Es momento de elegir qué rama de los minerales seguirás. Si quieres extraerlos, deberías pensar en ser minero. Si prefieres fabricar lingotes o armas, puedes elegir ser un herrero.";
                break;
            // Value 35 splits fighters into those who use mana and those who do not, with its own
            // intro.
            case 35:
                classes[0].name = "Con uso de Mana";
                classes[0].description = "Esta tipo de luchadores utilizan en mayor o menor medida la magia, pudiendo combinarla con la espada o el arco. Pueden desatar poderosos conjuros y causar diversos efectos sobre su oponente y sobre si mismos.\n\nLos personajes con uso de mana son aquellos luchadores que conocen las artes mágicas: mago, nigromante, paladín, clérigo, bardo, druida, cazador, asesino.";
                classes[1].name = "Sin uso de Mana";
                classes[1].description = "Poco o nada les interesan las artes mágicas a quienes eligen este camino. Si sigues esta senda te basarás mucho más en tu poderío físico que en memorizar largos conjuros y complicados hechizos. Si tu fuerte no es la inteligencia, este es tu camino.\n\nQuienes no usan mana son aquellos que no utilizan las artes mágicas: guerrero, arquero, ladrón y los piratas. Los piratas sirven especialmente para guardar tesoros, y no para la lucha.";
                intro = "Ahora debes tomar una decisión importante en tu vida. Debes elegir entre aprender habilidades mágicas en mayor o menos medida o dedicarte a la fuerza bruta únicamente, dejando completamente de lado el uso de magia.";
                break;
            // Value 37 offers Mago or Nigromante.
            case 37:
                classes[0].name = "Mago";
                classes[0].description = "El mago puede usar el mejor hechizo de ataque en los niveles más avanzados. Su poder puede llegar a ser absolutamente devastador si aprende a combinarlos con eficacia y sabiduría.\n\nEl mago es un personaje de poca vida que utiliza la Furia del Fúrius (mejor hechizo de mago) y puede llegar a tener más de 2000 de mana.";
                classes[1].name = "Nigromante";
                classes[1].description = "El nigromante puede llegar a invocar una temible criatura tal como lo es el fuego fatuo. El fuego fatuo puede eliminar fácilmente rivales de poca envergadura y, siendo combinado con fuertes hechizos de ataque directo, puede eliminar a los más poderosos guerreros.\n\nEl nigromante es un personaje de poca vida que puede usar el mejor hechizo de invocacion y llegar a tener como máximo 2000 de mana.";
                intro = "Eres alguien totalmente dedicado a la magia. Es momento de decidir si quieres ser poderoso por el daño de tus hechizos, o por la fuerza de los que invocas.";
                break;
            // Value 40 offers Paladín or Clérigo. Like 43, 46 and 49, it sets no intro, so
            // whatever intro is current is shown.
            case 40:
                classes[0].name = "Paladín";
                classes[0].description = "Prefieren predicar la palabra de Dios mediante la espada. Aman a sus dioses y dedican su entera vida a ellos. Hay paladines realmente adinerados y otros mucho más humildes. Por lo general, llevan su rol a extremos, pudiendo ser muy benévolos o realmente malvados.\n\nLos paladines son personajes que pueden lanzar hechizos de poca mana y a su vez utilizar diversas armaduras y armas para eliminar a sus enemigos.";
                classes[1].name = "Clérigo";
                classes[1].description = "Pasa gran parte de su vida dentro del templo, orando por las almas de las personas vivas y muertas del mundo. Así como los paladines, pueden ser buenos o malos dependiendo de la deidad a la que sigan. Son considerados las personas más cultas de las Tierras del Furius.\n\nLos clérigos son personajes con una cantidad de mana superior al paladín y un golpe con armas inferior.";
                break;
            // Value 43 offers Bardo or Druida.
            case 43:
                classes[0].name = "Bardo";
                classes[0].description = "El bardo es un verdadero experto en las artes musicales. Conoce cada nota y el efecto que estas producen al ser combinadas en hermosas melodías. Asombrosos y sorprendentes los bardos son.\n\nLos bardos son personajes de mana media y gran evasión de golpes, pero de golpe bajo.";
                classes[1].name = "Druida";
                classes[1].description = "Nacen y se crían en medio de la naturaleza. Tienen un nato rechazo a la ciudad y la civilización. Siempre que un druida tenga que entrar en combate, contará con el entero apoyo y ayuda de la naturaleza.\n\nEl druida es un personaje de mana media y golpe con arco medio que mantiene estrechos vinculos con la naturaleza.";
                break;
            // Value 46 offers Asesino or Cazador.
            case 46:
                classes[0].name = "Asesino";
                classes[0].description = "Una fuerte apuñalada es suficiente para que su enemigo caiga derrotado sin siquiera saber quien fue. De poco físico y a su vez de poca piedad los asesinos son. No pueden llevar grandes armaduras ni importantes escudos, pero un certero golpe es más que suficiente.\n\nPersonajes expertos en apuñalar (especialmente de ser elfo oscuro), de vida media y poca mana.";
                classes[1].name = "Cazador";
                classes[1].description = "Tras las sombras, con arco en mano y flecha preparada. La cuerda tiesa, el proyectil apuntando a la cabeza; sabe que suelta la cuerda es una muerte segura. Lo hace y no falla, su recompensa será grande y el lo sabe más que bien.\n\nLos cazadores son personajes que pueden utilizar hechizos que requieran poca mana y a su vez se especializan en el uso de arco.";
                break;
            // Value 49 offers Bandido or Caballero. Their descriptions name later pairs, Ladrón or
            // Pirata and Arquero or Guerrero, which appear as the options for values 53 and 52.
            case 49:
                classes[0].name = "Bandido";
                classes[0].description = "Traicioneros y tramposos, los bandidos prefieren atacar a escondidas y cuando menos se lo esperen. Infiltrandose en las ciudades enemigas pueden ayudar a destruir a los oponentes desde adentro.\n\nSon los que rompen las leyes y atacan a los jugadores desprevenidos (luego elegiras entre ser Ladrón o Pirata).";
                classes[1].name = "Caballero";
                classes[1].description = "Los caballeros deciden dedicar su vida al bien y luchan valientemente en las líneas del frente contra el enemigo. Tienen un control total de las armas ya sea al pelear cuerpo a cuerpo o al derrotar al enemigo a distancia con una poderosa flecha.\n\nPersonajes fuertes y valientes, los que tienen mayor potencia de ataque tanto en la lucha cuerpo a cuerpo como en el uso del arco y flecha (puedes transformate luego en Arquero o Guerrero).";
                break;
            // Value 52 offers Guerrero or Arquero, with its own intro.
            case 52:
                classes[0].name = "Guerrero";
                classes[0].description = "Dan golpes muy fuertes con sus espadas o puños. Tienen un impactante aspecto físico que los hace temidos por muchos, a pesar de que la mayoría sea de buen corazón. Suelen portar impresionantes espadas y grandes armaduras.\n\nPersonajes de gran vitalidad y fuerza que puede llegar a pegar grandes golpes o apuñaladas muy poderosas para eliminar a sus enemigos.";
                classes[1].name = "Arquero";
                classes[1].description = "Se especializa en combate con arcos, aunque puede usar algunas pocas armas. Los arqueros son seres de una gran agilidad, velocidad y puntería. Los que llegan a niveles avanzados pueden partir una nuez a varios metros de distancia con los ojos vendados.\n\nSon los que mejor dominan el uso del arco y flecha, teniendo una gran cantidad de vida.";
                intro = "Puedes dedicarte al uso de la espada, o preferir manejar con precisión el arco. También podrías ser un gran navegante, o un delincuente.";
                break;
            // Value 53 offers Pirata or Ladrón.
            case 53:
                classes[0].name = "Pirata";
                classes[0].description = "De consistencia fuerte, son llamados los guerreros del mar. Tienen características realmente similares a dicha clase, aunque en el agua son casi invencibles. Saben moverse en un barco como en su propia casa.\n\nEl pirata es la clase navegadora por excelencia.";
                classes[1].name = "Ladrón";
                classes[1].description = "Algunos viven una vida de lujuria mientras que otros simplemente subsisten con lo que logran hurtar. Son los personajes más vagos de las Tierras del Furius aunque tienen una particular habilidad para aparecer de la nada, robar y seguir su camino sin ser vistos.\n\nRoba una cantidad de oro igual a 50 veces su nivel con mayores probabilidades y pueden robar en ciudades.";
                intro = "Puedes dedicarte al hurto o preferir navegar los mares de las Tierras de Fúrius como un pirata.";
                break;
            // Value 13 offers Leñador or Carpintero; it is listed last, but the order of cases in
            // a switch does not change which one matches.
            case 13:
                classes[0].name = "Leñador";
                classes[0].description = "De procedencia humilde, trabajan para carpinteros o en ciertas ocasiones para poderosos terratenientes. Algunos llegan en su vida a talar suficiente madera para varias barcas.\n\nSiendo leñadores podremos talar árboles y de esta forma conseguir leños de madera que podrán ser vendidos o trabajados.";
                classes[1].name = "Carpintero";
                classes[1].description = "Manejan el serrucho a la perfección y modelan la madera a gusto. Grandes diseñadores de barcas y pequeños productores de flechas. Constructores de hermosos y complejos arcos y simples constructores de amoblamiento para hogares.\n\nEl carpintero es la clase que trabaja los leños para poder fabricar diversos objetos como flechas, arcos o barcas.";
                intro = "Ahora debes tomar una decisión importante en tu vida. Si quieres dedicarte a la tala de árboles, elige ser Leñador. Si por el contrario quieres construir cosas a partir de madera, sé un buen Carpintero.";
                break;
        }
    }
}
