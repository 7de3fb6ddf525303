/*
 * Validates the character-creation form and, when every check passes, copies the values into the
 * shared CharacterStats draft. It then sets the session mode to CrearNuevoPj and sends a
 * validation-code request. showSkillAssignment and setSkillsAssigned drive the skill step that
 * submission depends on.
 */
package com.bratatra.cliente.screens.createcharacter;

import com.bratatra.cliente.FuriusGame;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.network.packets.PacketWriter;
import com.bratatra.cliente.ui.hud.CharacterStats;
import com.bratatra.cliente.ui.hud.SkillSet;
import com.bratatra.cliente.ui.skills.SkillAssignController;
import com.bratatra.cliente.util.Dialogs;
import com.bratatra.cliente.util.TextEncoder;

import f.a.d.a_2;

public class CharacterCreationScreen {
    PacketWriter navigator = a_2.a(PacketWriter.class);
    GameSession state = a_2.a(GameSession.class);
    CharacterStats characterDraft = a_2.a(CharacterStats.class);
    FuriusGame game = a_2.a(FuriusGame.class);
    SkillSet skills = a_2.a(SkillSet.class);

    /**
     * Each call adds a new SkillAssignController actor to the stage, so two calls leave two
     * actors.
     */
    public void showSkillAssignment() {
        game.getStage().addActor(new SkillAssignController().getActor());
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: name, password, PIN, PIN
     * equal to password, invalid password character, mail, password repeat, then skills. All
     * string arguments must be non-null.
     */
    public void createCharacter(String name, String password, String repeatPassword, String mail, int gender, int race, int classId, String pin) {
        if (name.equals("")) {
            Dialogs.showMessage("Error", "El nombre no puede estar vacío.");
        } else if (password.equals("")) {
            Dialogs.showMessage("Error", "La contraseña no puede estar vacía.");
        } else if(pin.equals("")) {
            Dialogs.showMessage("Error", "El PIN no puede estar vacío");
        } else if(pin.equals(password)) {
            Dialogs.showMessage("Error", "El PIN no puede ser el mismo que la contraseña");
        } else {
            Character invalidChar = TextEncoder.findInvalidChar(password);
            if (invalidChar != null) {
                Dialogs.showMessage("Error", "Contraseña inválida. No se permite el caractér '" + invalidChar + "'.");
                return;
            } else if (mail.equals("")) {
                Dialogs.showMessage("Error", "El mail no puede estar vacío.");
            } else if (!password.equals(repeatPassword)) {
                Dialogs.showMessage("Error", "Las contraseñas no coinciden.");
            } else if (characterDraft.getInventory() != null && skills.getPoints() <= 0) {
                int userId;
                // classId 1 maps to 1, 2 maps to 4 and any other value maps to 5, so classId 3
                // yields 5.
                switch (classId) {
                    case 1:
                        userId = 1;
                        break;
                    case 2:
                        userId = 4;
                        break;
                    default:
                        userId = 5;
                }

                // The draft setters act as slots here: setGuild gets the password, setMotto the
                // PIN, setClazz the mail, setLevel the race, setGold the gender and setHealth the
                // mapped id.
                characterDraft.setName(name);
                characterDraft.setGuild(password);
                characterDraft.setMotto(pin);
                characterDraft.setClazz(mail);
                characterDraft.setLevel(race);
                characterDraft.setGold(gender);
                characterDraft.setHealth(userId);
                state.setMode(GameSession.GameMode.CrearNuevoPj);
                navigator.sendValidationCodeRequest();
            } else {
                Dialogs.showMessage("Error", "Debe asignar todos los skills");
            }
        }
    }

    public void setSkillsAssigned(boolean online) {
        characterDraft.setOnline(online);
        skills.resetSkills();
    }
}
