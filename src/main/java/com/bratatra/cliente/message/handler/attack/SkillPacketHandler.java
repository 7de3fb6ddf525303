/*
 * Copies skill levels from the packet into the shared SkillSet, with field i going to level i for
 * each i from 1 to getCount(). When the set is locked, it then opens the skill assignment window.
 */
package com.bratatra.cliente.message.handler.attack;

import com.bratatra.cliente.util.GameException;
import com.bratatra.cliente.util.PacketReader;
import com.bratatra.cliente.message.handler.ReflectiveHandler;
import com.bratatra.cliente.ui.hud.SkillSet;
import com.bratatra.cliente.ui.skills.SkillAssignController;

import framework.core.inject.ServiceLocator;

public class SkillPacketHandler extends ReflectiveHandler {

	private PacketReader reader;

	public SkillPacketHandler(PacketReader reader) {
		this.reader = reader;
	}

	public void handleSKILLS() throws GameException {
		SkillSet model = ServiceLocator.get(SkillSet.class);
		for (int index = 1; index <= model.getCount(); index++) {
			model.setLevel(index, this.reader.getInt(index));
		}
		// The lock is cleared after the window opens, so later packets only update levels and do
		// not open it again.
		if (model.isLocked()) {
			this.getStage().addActor(new SkillAssignController().getActor());
			model.setLocked(false);
		}
	}
}
