/*
 * Plain holder for one class option's name and description, filled after construction.
 */
package com.bratatra.cliente.ui.character.info;

public class ClassInfo {
	public String name;

	public String description;

	public ClassInfo() {
	}
}
