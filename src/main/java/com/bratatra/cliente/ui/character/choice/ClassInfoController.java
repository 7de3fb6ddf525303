/*
 * Shows the details of one class option in a dialog and handles its two outcomes: close removes
 * only this dialog, while confirm sends the stored index to the service's chooseClass and then
 * removes this dialog and the parent that opened it.
 */
package com.bratatra.cliente.ui.character.choice;

import com.bratatra.cliente.reward.ItemWindow;
import com.bratatra.cliente.ui.character.info.ClassInfo;
import com.bratatra.cliente.ui.widget.ViewComponent;

public class ClassInfoController extends ViewComponent<ClassInfoController, ClassInfoDialog>  {
    private ItemWindow service = f.a.d.a_2.a(ItemWindow.class);
    private int classIndex;
    public ClassInfo classInfo;
    public ViewComponent parent;

    public ClassInfoController(int classIndex, ClassInfo classInfo, ViewComponent parent) {
        this.classIndex = classIndex;
        this.classInfo = classInfo;
        this.parent = parent;
        // build runs last, after classInfo is set, because the dialog's window reads its name and
        // description.
        build();
    }
    @Override
    public void build() {
        view = new ClassInfoDialog(this);
    }

    public void close() {
        removeFromStage();
    }

    public void confirm() {
        service.chooseClass(classIndex);
        removeFromStage();
        parent.removeFromStage();
    }
}
