/*
 * Drives the skill assignment window. It fills a scene2d List with AttributePanel's attribute
 * names and keeps three labels in step: the selected name, its value and the free points. The
 * window sends list clicks and the +, -, Asignar and close buttons here. Plus and minus change one
 * point at a time through skillService; Asignar calls confirm and then removes the view.
 */
package com.bratatra.cliente.ui.skills;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.bratatra.cliente.assets.AssetLoader;
import com.bratatra.cliente.reward.AttributePanel;
import com.bratatra.cliente.ui.widget.ViewComponent;

import f.a.d.a_2;

public class SkillAssignController extends ViewComponent<SkillAssignController, SkillAssignWindow> {
    public List<String> skillList;
    private AttributePanel skillService = a_2.a(AttributePanel.class);
    private AssetLoader skinProvider = a_2.a(AssetLoader.class);

    /**
     * Field initializers run in order before the constructor body, so skinProvider is already set
     * here and the labels exist when loadSkills calls refreshSelection.
     */
    public Label selectedNameLabel = new Label("", skinProvider.getSkin());
    public Label skillValueLabel = new Label("", skinProvider.getSkin());
    public Label pointsLabel = new Label("", skinProvider.getSkin());

    public SkillAssignController() {
        loadSkills();
        build();
    }

    @Override
    public void build() {
        view = new SkillAssignWindow(this);
    }

    public void refreshSelection() {
        selectedNameLabel.setText(skillList.getSelected());
        pointsLabel.setText("Libres: " + skillService.getFreePoints());
        // The list's 0-based selected index is passed unchanged to getAttribute.
        skillValueLabel.setText("" + skillService.getAttribute(skillList.getSelectedIndex()));
    }

    public void assignSkill() {
        skillService.confirm();
        removeFromStage();
    }

    public void incrementSkill() {
        // The value returned by addPoint is shown as is, and the free-point count is read again
        // afterwards.
        int valor = skillService.addPoint(skillList.getSelectedIndex());
        skillValueLabel.setText("" + valor);
        pointsLabel.setText("Libres: " + skillService.getFreePoints());
    }

    public void closeWindow() {
        removeFromStage();
    }

    public void loadSkills() {
        // The list must exist before build(), because the window reads skillList when it is first
        // built. The constructor keeps that order.
        skillList = new List<>(a_2.a(AssetLoader.class).getSkin());

        skillList.clearItems();
        skillList.setItems(skillService.getAttributeNames());

        refreshSelection();
    }

    public void decrementSkill() {
        // Mirrors incrementSkill: the label shows the value returned by removePoint, then the free
        // points are read again.
        int valor = skillService.removePoint(skillList.getSelectedIndex());
        skillValueLabel.setText("" + valor);
        pointsLabel.setText("Libres: " + skillService.getFreePoints());
    }
}
