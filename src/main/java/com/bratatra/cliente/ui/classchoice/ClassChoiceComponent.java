/*
 * Holds the texts and four option records for a one-time path choice and passes the chosen option
 * on to the service. The constructor creates four empty ClassInfo records and fills them in
 * loadDescriptions from the value getPlayerClass returns. It then calls build to create the
 * ClassChoiceWindow that reads these fields. That window builds its dialog only on first access,
 * so info and clasesInfo must hold their final texts before it is first shown. Clicks in the
 * window come back here as selectClass with a number from 1 to 4, or as close.
 */
package com.bratatra.cliente.ui.classchoice;

import com.bratatra.cliente.reward.ItemWindow;
import com.bratatra.cliente.ui.character.info.ClassInfo;
import com.bratatra.cliente.ui.widget.ViewComponent;

public class ClassChoiceComponent extends ViewComponent<ClassChoiceComponent, ClassChoiceWindow> {

    /**
     * Intro text shown above the option buttons; it stays null when loadDescriptions matches
     * neither case.
     */
    public String info;
    /**
     * Slots 0 to 3 back options 1 to 4.
     */
    public ClassInfo[] clasesInfo = new ClassInfo[4];
    /**
     * Service that supplies the current value through getPlayerClass and receives the selected
     * option in showClassInfo.
     */
    private ItemWindow classService = f.a.d.a_2.a(ItemWindow.class);

    public ClassChoiceComponent() {
        // Every slot gets a record before loadDescriptions runs, because it writes name and
        // description straight into these objects and would hit a NullPointerException on an empty
        // slot.
        clasesInfo[0] = new ClassInfo();
        clasesInfo[1] = new ClassInfo();
        clasesInfo[2] = new ClassInfo();
        clasesInfo[3] = new ClassInfo();

        // Texts are loaded before build, so the window finds filled values when its dialog is
        // first built.
        loadDescriptions();
        build();
    }

    // Options are numbered from 1 to 4
    public void selectClass(int elegida) {
        // Turns the 1-based option into an array index: option 3 reads clasesInfo[2]. Option 0 or
        // 5 throws ArrayIndexOutOfBoundsException. The component itself is passed along with the
        // record.
        classService.showClassInfo(elegida, clasesInfo[elegida - 1], this);
    }

    @Override
    public void build() {
        // Only creates the window object; its dialog widgets are not built until getActor is first
        // called.
        view = new ClassChoiceWindow(this);
    }

    public void close() {
        // Reached from the close icon in the window's title bar.
        removeFromStage();
    }

    // Fills the four options for the choice the service reports; other values leave everything unset
    public void loadDescriptions() {
        // The service value is read once per call. A later call overwrites the texts, but a dialog
        // that is already built keeps the old ones.
        switch (classService.getPlayerClass()) {
            // Fills the four options with worker professions, each with a name and a two-paragraph
            // description, plus the matching intro text.
            case 2:
                clasesInfo[0].name = "Experto en minerales";
                clasesInfo[0].description = "El experto en minerales dedicará completamente su vida a todo lo relacionado con metales tales como el oro," +
                        " la plata o el hierro. Podrá extraerlos o bien dedicarse a trabajarlos.\n\n" +
                        "Eligiendo esta profesión, posteriormente podrás dedicarte a la extracción de minerales (minería) y su eventual trabajo de los mismos (herrería).";

                clasesInfo[1].name = "Experto en madera";
                clasesInfo[1].description = "El experto en uso de madera ama el trabajo del carpintero o leñador. Generalmente los conocimientos se transmiten de padre a hijo," +
                        " de generación en generación. Podrá talar o bien dedicarse a trabajarla.\n\n" +
                        "Siguiendo el oficio del uso de madera podremos posteriormente dedicarnos a la tala de árboles (Talador) o el trabajo de la madera obtenida (Carpintero).";

                clasesInfo[2].name = "Pescador";
                clasesInfo[2].description = "Campesinos sin profesión deciden dedicarse a la relajada vida de los pescadores. Pacientes, humildes," +
                        " y usualmente muy charlatanes y generosos. Muchos de los grandes guerreros de este mundo tienen amigos pescadores que en algún momento los han ayudado.\n\n" +
                        "Personajes que por medio de una caña o una red de pesca pueden obtener oro vendiendo grandes cantidades de pescados.";

                clasesInfo[3].name = "Sastre";
                clasesInfo[3].description = "El sastre confecciona todo aquel ropaje que este hecho en base a pieles y tela. Sus productos proveen una gran defensa de estar transformados mágicamente," +
                        " y pueden ser usados por la gran mayoría de los habitantes de estas tierras.\n\n" +
                        "Clase trabajadora que se encarga de hacer diferentes ropajes";

                info = "Es hora de elegir el tipo de trabajador que deseas ser. Recuerda que al elegir uno de estos caminos, estarás desechando para siempre cualquier otro.";
                break;
            // Fills the four options with a second set of paths and sets a different intro text.
            case 36:
                clasesInfo[0].name = "Hechicero";
                clasesInfo[0].description = "Los hechiceros usan casi exclusivamente la magia para realizar sus ataques. En niveles avanzados pueden causar severos daños o invocar poderosísimas criaturas," +
                        " sin necesidad de grandes equipamientos.\n\n" +
                        "Utilizan exclusivamente hechizos para lanzar ataques. Siendo hechizero podrás posteriormente transformarte en mago o nigromante.";

                clasesInfo[1].name = "Orden Sagrada";
                clasesInfo[1].description = "Los que pertenecen a esta orden actúan siempre en nombre de un dios, ya se benigno o maligno. Los que creen en la bondad tratan por lo general de" +
                        " utilizar la palabra, mientras que quienes fueron corrompidos, no dudarán en matar a quien se les cruce.\n\n" +
                        "Para integrar la Orden Sagrada no es necesario ser Ciudadano. Eligiendo este camino podremos posteriormente transformarnos en paladines o clérigos.";

                clasesInfo[2].name = "Naturalista";
                clasesInfo[2].description = "Amantes de la naturaleza, el arte, los árboles y los ríos. Encuentran el placer en cosas simples del mundo: un poema, el olor de una rosa," +
                        " una dulce melodía. Han tomado de la naturaleza la habilidad única de usarla en defensa propia.\n\n" +
                        "Transformándonos en Naturalistas podremos posteriormente convertirnos en bardos o druidas.";

                clasesInfo[3].name = "Sigiloso";
                clasesInfo[3].description = "Escondidos, agachados, ocultos van tras su presa y la eliminan en el mayor de los silencios. Juegan a favor de la Alianza matando figuras claves," +
                        " caudillos, revolucionarios o bien en contra de la misma, tratando de cometer regicidio.\n\n" +
                        "Eligiendo esta ramificación podremos transformarnos posteriormente en asesinos o cazadores.";

                info = "Un nuevo paso has avanzado, y ahora debes elegir qué nivel de magia quieres alcanzar.";
                break;
        }
    }
}
