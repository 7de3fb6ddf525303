/*
 * Holds one picked faction entry with its sent index, and commits the pick. build attaches a
 * ConfirmDialog. accept calls chooseBando on the SpellWindow, then removes this component and its
 * parent, while close removes only this one.
 */
package com.bratatra.cliente.bando.confirm;

import com.bratatra.cliente.reward.SpellWindow;
import com.bratatra.cliente.bando.info.BandoInfo;
import com.bratatra.cliente.ui.widget.ViewComponent;
import f.a.d.a_2;

public class BandoConfirm extends ViewComponent<BandoConfirm, ConfirmDialog> {
    public BandoInfo info;
    /**
     * Already the value to send, for example 0 for neutral; chooseBando receives it unchanged.
     */
    private int bandoIndex;
    private SpellWindow bandoService;
    public ViewComponent parent;
    
    public BandoConfirm(int index, BandoInfo bandoInfo, ViewComponent p) {
        this.bandoService = a_2.a(SpellWindow.class);
        this.bandoIndex = index;
        this.info = bandoInfo;
        this.parent = p;
        this.build();
    }
    
    @Override
    public void build() {
        this.view = new ConfirmDialog(this);
    }
    
    public void close() {
       this.removeFromStage();
    }
    
    // envía el bando elegido y cierra este diálogo y el de elección
    public void accept() {
        this.bandoService.chooseBando(bandoIndex);
        this.removeFromStage();
        this.parent.removeFromStage();
    }
}
