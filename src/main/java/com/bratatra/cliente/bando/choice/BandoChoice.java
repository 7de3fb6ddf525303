/*
 * Holds the data for the faction-choice screen and turns a button pick into a request to confirm
 * it. The constructor fills the first three BandoInfo entries and the info prompt through
 * initBandos, then build attaches a ChoiceDialog, whose window reads those strings when it is
 * first built. A click in that dialog calls choose with 1, 2 or 3. choose looks up the matching
 * entry, maps the neutral pick to 0, and hands the index, the entry and this component to the
 * SpellWindow's showBandoConfirm. close takes the component off the stage.
 */
package com.bratatra.cliente.bando.choice;

import com.bratatra.cliente.reward.SpellWindow;
import com.bratatra.cliente.bando.info.BandoInfo;
import com.bratatra.cliente.ui.widget.ViewComponent;
import f.a.d.a_2;

public class BandoChoice extends ViewComponent<BandoChoice, ChoiceDialog> {
    /**
     * Indexed by button number minus one: entry 0 is loyalty to the king, entry 1 loyalty to Lord
     * Thek, entry 2 neutral.
     */
    public BandoInfo[] bandosInfo = new BandoInfo[4];
    /**
     * Prompt text shown above the buttons in ChoiceDialog; only initBandos sets it.
     */
    public String info;
    /**
     * Fetched once in the constructor and used only by choose to forward the picked faction.
     */
    private SpellWindow bandoService;
    
    /**
     * Order matters here. The entries must exist before initBandos assigns their fields, or it
     * would throw NullPointerException. The strings must also be set before build creates the
     * dialog that reads them.
     */
    public BandoChoice() {
        this.bandoService = a_2.a(SpellWindow.class);
        this.bandosInfo[0] = new BandoInfo();
        this.bandosInfo[1] = new BandoInfo();
        this.bandosInfo[2] = new BandoInfo();
        this.bandosInfo[3] = new BandoInfo();
        this.initBandos();
        this.build();
    }
    
    public void choose(int bandoIndex) {
        // The lookup uses the button number as given, before the neutral remap below. For example,
        // choose(3) reads bandosInfo[2]; remapping first would index -1 and throw. A value of 0 or
        // below, or above 4, throws ArrayIndexOutOfBoundsException.
        BandoInfo bandoInfo = this.bandosInfo[bandoIndex - 1];
        // la opción neutral (3) se envía como 0
        if(bandoIndex == 3) bandoIndex = 0;
        // The values sent are 1 for the king, 2 for Lord Thek and 0 for neutral. The three
        // arguments match the parameters of BandoConfirm's constructor.
        this.bandoService.showBandoConfirm(bandoIndex, bandoInfo, this);
    }
    
    @Override
    public void build() {
        // This only creates the dialog; its window is built lazily, when the ChoiceDialog actor is
        // first requested.
        this.view = new ChoiceDialog(this);
    }
    
    /**
     * Takes only this component off the stage; the dialog's close icon calls it.
     */
    public void close() {
        this.removeFromStage();
    }
    
    /**
     * Sets the display strings in place and runs once, from the constructor. Each paragraph break
     * in the descriptions is a pair of newlines, which the wrapping labels keep.
     */
    public void initBandos() {
        // The name is also the text of the first button in ChoiceDialog, which calls choose(1).
        this.bandosInfo[0].name = "Ser fiel al Rey";
        String bando0 = "Al hacerlo, tendrás derecho más adelante a enlistarte en " +
                "la Alianza del Furius. Por el momento te asegurarás la compañía de quienes " +
                "hayan elegido el mismo camino que tu. Tendrás numerosos enemigos que pretenden " +
                "sembrar el caos en nuestras tierras."+
                "\n" +
                "\n" +
                "Al elegir ser fiel a la Alianza, tendrás una serie de beneficios pero al " +
                "mismo tiempo perderás algunas posibilidades."+
                "\n" +
                "\n" +
                ". No podrás atacar ni ser atacado por otros que también le hayan jurado " +
                "fidelidad a la Alianza, así como tampoco a sus mascotas (salvo que sea un " +
                "clan con el cual se encuentren en guerra)."+
                "\n" +
                "\n" +
                ". Podrás atacar tanto a aquellos que no le hayan jurado fidelidad a la " +
                "Alianza, sin importar si le juraron fidelidad a Lord Thek o si decidieron no " +
                "ser fieles a ninguno de los dos. De todas formas, la Alianza tendrá en cuenta " +
                "para sus recompensas sólo las muertes de quienes son fieles a Lord Thek."+
                "\n" +
                "\n" +
                ". No podrás atacar a los guardias de la Alianza que vigilan día y noche las " +
                "ciudades de la Alianza del Fúrius."+ 
                "\n" +
                "\n" +
                ". Si en algún momento decides dejar de serle fiel a la Alianza, los guardias " +
                "de las ciudades te perseguirán. Además, la Alianza ya no te permitirá volver " +
                "con él nunca." +
                "\n" +
                "\n" +
                ". Una vez que elegiste jurarle fidelidad a la Alianza, ya no podrás jurarle "+
                "fidelidad al Lord Thek jamás, por más que hayas abandonado tu anterior vida."+
                "\n" + 
                "\n" +
                ". Tendrás la posibilidad de pertenecer a la Alianza del Fúrius.";
        
        this.bandosInfo[0].description = bando0;
        
        // Lord Thek entry, reached through the second button and choose(2).
        this.bandosInfo[1].name = "Ser fiel a Lord Thek";
        String bando1 = "Lord Thek se encuentra preparando un poderoso ejército " +
            "para tomar posición en las Tierras del Furius. En estos momentos no te encuentras " +
            "capacitado para ingresar a su ejército, pero podría ser una buena idea jurarle " +
            "fidelidad si piensas hacerlo en el futuro." +
            "\n" +
            "\n" +
            "Al elegir ser fiel a Lord Thek obtendrán varios beneficios aunque también perderás " +
            "algunas posibilidades que otorgan las otras elecciones."+
            "\n" +
            "\n" +
            ". No podrás atacar ni ser atacado por quienes también le hayan jurado fidelidad " +
            "a Lord Thek, así como tampoco a sus mascotas (salvo que sea un clan con el cual " +
            "se encuentren en guerra)."+
            "\n" +
            "\n" +
            ". Podrás atacar tanto a aquellos que no le hayan jurado fidelidad a Lord Thek, " +
            "sin importar si le juraron fidelidad a la Alianza o si decidieron no ser fieles " +
            "a ninguno de los dos. De todas formas, Lord Thek tendrá en cuenta para sus " +
            "recompensas sólo las muertes de quienes son fieles a la Alianza."+
            "\n" +
            "\n" +
            ". No podrás atacar a los guardias de Lord Thek que vigilan día y noche las " +
            "ciudades de la Legión Oscura."+ 
            "\n" + 
            "\n" +
            ". Si en algún momento decides dejar de serle fiel a Lord Thek, los guardias " +
            "de las ciudades te perseguirán. Además Lord Thek ya no te permitirá volver " +
            "con él nunca." +
            "\n" +
            "\n" +
            ". Una vez que elegiste jurarle fidelidad a Lord Thek, ya no podrás jurarle "+
            "fidelidad a la Alianza jamás, por más que hayas abandonado tu anterior vida."+
            "\n" + 
            "\n" +
            ". Tendrás la posibilidad de pertenecer a la Legión Oscura.";
        
        this.bandosInfo[1].description = bando1;
        
        // Neutral entry, reached through the third button; its pick is sent as 0, not 3.
        this.bandosInfo[2].name = "Mantenerse neutral";
        String bando2 = "Seguirás tu instinto, construirás alianzas y tejerás "
            + "enemistades. Puede que aquellos que sean verdaderos adeptos al rey o a Lord "
            + "Thek te maten por rencor;los guardias de las ciudades no te atacarán, a "
            + "menos que hayas pertenecido a su facción y luego hayas abandonado. "
            + "Podrás más adelante,jurarle fidelidad al rey o a Lord Thek, una vez "
            + "que lo hayas meditado."
            + "\n" 
            + "\n" 
            + "Al elegir ser neutral, estás rechazando la oferta tanto de la Alianza "
            + "como de Lord Thek de jurarles fidelidad."
            + "\n"
            + "\n"
            + ". Formas entonces tus propias reglas, puedes atacar y ser atacado " 
            + "por cualquier habitantes de estas tierras."
            + "\n"
            + "\n"
            + ". Podrás más adelante jurarle fidelidad a la Alianza o a Lord Thek, "
            + "pero para eso debes haber matado a menos personas que le hayan jurado " 
            + "fidelidad a quien deseas unirte que las que lo hicieron con el enemigo."
            + "\n"
            + "\n"
            + ". Si atacas a los guardias de cualquier facción, los mismos te "
            + "responderán."
            + "\n"
            + "\n"
            + ". Si en algún momento decides jurar fidelidad y luego te arrepientes y "
            + "abandonas, los guardias de esa facción te perseguirán."
            + "\n"
            + "\n"
            + ". Una vez que elegiste jurarle fidelidad a la Alianza o a Lord Thek, "
            + "si decides hacerlo, aunque lo abandones ya no podrás jurar fidelidad al " 
            + "ejército enemigo."
            + "\n"
            + "\n"
            + ". No podrás formar parte de ningún ejército (Alianza del Fúrius / Legión "
            + "Oscura) mientras seas neutral, así como tampoco se otorgarán recompensas que "
            + "sí reciben ellos.";
        
        // A description is the long text a ConfirmDialog puts in its scroll pane, under a title
        // taken from the entry's name.
        this.bandosInfo[2].description = bando2;
        
        // Info belongs to no single faction, so it is set once for the whole screen. It fills the
        // wrapped, 900-wide label at the top of ChoiceDialog.
        this.info = "Tanto el rey como el demonio estan ansiosos por saber " +
            "a quien le seras fiel. Ambos estan engrosando sus tropas para " +
            "la guerra que se está desatando en nuetras tierras. ¿Qué camino "+
            "deseas seguir?";
    }
}
