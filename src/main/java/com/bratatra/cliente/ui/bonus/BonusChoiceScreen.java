/*
 * Builds a choice between reward options: the constructor asks rewardService for options from the
 * player's experience and the given id, then build() creates the BonusChoiceWindow that reads
 * bonusText and rewards. The window's clicks come back through chooseReward, which hands the
 * choice to rewardService, or dismiss, which takes the view off the stage.
 */
package com.bratatra.cliente.ui.bonus;

import com.bratatra.cliente.recommendation.model.RecommendationInfo;
import com.bratatra.cliente.reward.RewardSelector;
import com.bratatra.cliente.ui.widget.ViewComponent;
import com.bratatra.cliente.world.GameSession;

import f.a.d.a_2;

public class BonusChoiceScreen extends ViewComponent<BonusChoiceScreen, BonusChoiceWindow> {
    private RewardSelector rewardService = a_2.a(RewardSelector.class);
    private GameSession playerService = a_2.a(GameSession.class);

    public String bonusText = "Tus padres han visto el gran esfuerzo que has hecho hasta el momento y están " +
                    "llenos de orgullo. Por ello, han decidido otorgarte una ventaja que te ayudará en tu" +
                    " entrenamiento de dos diversas maneras.";

    public RecommendationInfo[] rewards;

    public BonusChoiceScreen(int playerId) {
        // Filled before build() so that the window finds the options when it first lays out its
        // buttons.
        rewards = rewardService.getRewardOptions(playerService.getPlayer().getExp(), playerId);
        build();
    }

    // index empieza en 1
    public void chooseReward(int index) {
        // Index 1 maps to rewards[0]. An index of 0, or one above rewards.length, throws
        // ArrayIndexOutOfBoundsException.
        rewardService.showReward(index, rewards[index - 1], this);
    }

    @Override
    public void build() {
        view = new BonusChoiceWindow(this);
    }

    public void dismiss() {
        removeFromStage();
    }
}
