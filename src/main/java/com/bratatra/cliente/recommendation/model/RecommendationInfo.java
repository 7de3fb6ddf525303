/*
 * Carries the title and body text a recommendation window displays.
 */
package com.bratatra.cliente.recommendation.model;

public class RecommendationInfo {
	public String name;
	public String description;
}
