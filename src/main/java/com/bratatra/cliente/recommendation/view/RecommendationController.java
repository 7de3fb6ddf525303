/*
 * Drives one recommendation dialog. The constructor builds its view at once. Confirming hands the
 * id and info to the reward selector, then closes both this dialog and the component given as
 * onSelect; cancelling closes only this dialog.
 */
package com.bratatra.cliente.recommendation.view;

import com.bratatra.cliente.reward.RewardSelector;
import com.bratatra.cliente.recommendation.model.RecommendationInfo;
import com.bratatra.cliente.ui.widget.ViewComponent;

import f.a.d.a_2;

public class RecommendationController extends ViewComponent<RecommendationController, RecommendationView> {
	private RewardSelector recommendationStore = a_2.a(RewardSelector.class);
	private int recomId;

	private ViewComponent onSelect;

	public RecommendationInfo recomInfo;

	/**
	 * onSelect must not be null, because confirmSelection calls removeFromStage on it.
	 */
	public RecommendationController(int recomId, RecommendationInfo recomInfo, ViewComponent onSelect) {
		this.recomId = recomId;
		this.recomInfo = recomInfo;
		this.onSelect = onSelect;

		// We initialize the view right away
		build();
	}

	@Override
	public void build() {
		// Now we can create the template view and inject itself into it
		view = new RecommendationView(this);
	}

	public void cancel() {
		removeFromStage();
	}

	public void confirmSelection() {
		recommendationStore.chooseReward(this.recomId, this.recomInfo);
		removeFromStage();
		// The caller's component is dismissed together with this dialog once a choice is made.
		onSelect.removeFromStage();
	}
}
