/*
 * Supplies the reward choices offered to a player and handles showing and confirming one of them.
 * A private builder fills a fixed 60 by 5 by 3 table of RecommendationInfo entries, indexed by the
 * clase value, then the group, then the option. getRewardOptions rebuilds that table on every call
 * and returns the two options of one clase and group. showReward wraps one entry in a
 * RecommendationController and puts its actor on the game stage. chooseReward sends the level
 * through PacketWriter and logs a confirmation line in the session's message cache.
 */
package com.bratatra.cliente.reward;

import com.bratatra.cliente.FuriusGame;
import com.bratatra.cliente.assets.cache.MessageTypes;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.network.packets.PacketWriter;
import com.bratatra.cliente.recommendation.model.RecommendationInfo;
import com.bratatra.cliente.recommendation.view.RecommendationController;
import com.bratatra.cliente.ui.widget.ViewComponent;

import framework.core.inject.ServiceLocator;

import java.lang.reflect.Array;

/**
 * Holds no reward data between calls, only two service references, so every lookup starts from a
 * freshly built table.
 */
public class RewardSelector {

	/**
	 * Resolved from the ServiceLocator by the field initializer, so FuriusGame must already be
	 * registered when a RewardSelector is constructed. showReward uses its stage.
	 */
	private FuriusGame game = ServiceLocator.get(FuriusGame.class);
	/**
	 * The GameSession whose message cache chooseReward appends to. Like game, it is looked up once
	 * when the instance is created, not on each call.
	 */
	private GameSession messages = ServiceLocator.get(GameSession.class);

	/**
	 * Builds the whole table from scratch and returns it. Nothing is cached, so each caller gets
	 * its own objects and edits to them never reach a later call. Only rows 4, 8, 14, 18, 23, 38,
	 * 39, 41, 42, 44, 45, 47, 48, 50, 51, 55 and 56 receive text. Every other cell keeps a bare
	 * RecommendationInfo.
	 */
	private RecommendationInfo[][][] createRewardTable() {

		// The three sizes bound the first index (0 to 59), the group (0 to 4) and the option (0 to
		// 2). Text is written only from index 1 upward in both inner dimensions, so group 0 and
		// option 0 stay unlabeled in every row.
		int[] dimensions = { 60, 5, 3 };
		// With an int array of sizes, Array.newInstance allocates every level of a rectangular
		// array in one step and returns Object, hence the cast. The innermost elements start out
		// null until the loop below fills them.
		RecommendationInfo[][][] rewards = (RecommendationInfo[][][]) Array.newInstance(RecommendationInfo.class, dimensions);

		// Puts a separate RecommendationInfo in every one of the 60 × 5 × 3 = 900 cells. This
		// keeps the field writes below from hitting a null, and it makes unlabeled slots come back
		// non-null from getRewardOptions. Reading the inner bounds from rewards[0] and
		// rewards[0][0] is valid because every row was allocated with the same size.
		for (int i = 0; i < rewards.length; i++)
			for (int j = 0; j < rewards[0].length; j++)
				for (int k = 0; k < rewards[0][0].length; k++)
					rewards[i][j][k] = new RecommendationInfo();

		// Mineros
		rewards[4][1][1].name = "Fortaleza del Trabajador";
		// Each slot is set by two writes, name then description, on the object the loop already
		// placed there. That object is what getRewardOptions later hands out as one option.
		rewards[4][1][1].description = "Aumenta la vida en 120 puntos.";

		// Option 2 of a group is the alternative to option 1, because getRewardOptions returns the
		// two side by side for the same clase and group.
		rewards[4][1][2].name = "Suerte de Novato";
		rewards[4][1][2].description = "Al morir hay 20% de probabilidad de no perder los minerales.";

		rewards[4][2][1].name = "Destrucción Mágica";
		rewards[4][2][1].description = "Inmunidad al paralisis lanzado por otros usuarios.";

		rewards[4][2][2].name = "Pica Fuerte";
		rewards[4][2][2].description = "Permite minar 20% más cantidad de hierro y la plata.";

		rewards[4][3][1].name = "Gremio del Trabajador";
		rewards[4][3][1].description = "Permite minar 20% más cantidad de oro.";

		rewards[4][3][2].name = "Pico de la Suerte";
		rewards[4][3][2].description = "Al morir hay 30% de probabilidad de que no perder los minerales (acumulativo con Suerte de Novato.)";

		rewards[4][4][1].name = "Gracia marítima";
		// Group 4 of this row holds the same two entries that appear in group 4 of most other
		// rows. Each row still has its own objects with identical text, since every cell was
		// filled separately.
		rewards[4][4][1].description = "Has llegado hasta aquí en duro entrenamiento, es hora de que los dioses te recompensen, si elijes esta recompensa podrás viajar gratis en este mundo.";

		rewards[4][4][2].name = "Portal Luminoso";
		rewards[4][4][2].description = "Luego de tantas batallas, tanto tiempo has logrado llegar al Nivel 46, por eso en esta ocasión te los dioses te ofrecen un Portal luminoso.";

		// Herreros
		rewards[8][1][1].name = "Yunque Rojizo";
		// This row uses the same four groups, with two options each, as row 4 and most of the
		// later rows.
		rewards[8][1][1].description = "25% de probabilidad de gastar la mitad de lingotes en la creación de objetos (Solo aplicable a armas y armaduras).";

		rewards[8][1][2].name = "Maestro de la Forja";
		rewards[8][1][2].description = "Reduce los costos de cascos y escudos a un 50%.";

		rewards[8][2][1].name = "Experto en Filos";
		rewards[8][2][1].description = "Permite crear las mejores armas (Espada Neithan, Espada Neithan + 1, Espada de Plata + 1 y Daga Infernal).";

		rewards[8][2][2].name = "Experto en Corazas";
		rewards[8][2][2].description = "Permite crear las mejores armaduras (Armaduras de las Tinieblas, Armadura Legendaria y Armaduras del Dragón).";

		rewards[8][3][1].name = "Fundir Metal";
		rewards[8][3][1].description = "Reduce a un 50% la cantidad de lingotes utilizados en fabricación de Armas y Armaduras (acumulable con Yunque Rojizo).";

		rewards[8][3][2].name = "Trabajo en Serie";
		rewards[8][3][2].description = "10% de probabilidad de crear el doble de objetos de los asignados con la misma cantidad de lingotes.";

		rewards[8][4][1].name = "Gracia marítima";
		rewards[8][4][1].description = "Has llegado hasta aquí en duro entrenamiento, es hora de que los dioses te recompensen, si elijes esta recompensa podrás viajar gratis en este mundo.";

		rewards[8][4][2].name = "Portal Luminoso";
		rewards[8][4][2].description = "Luego de tantas batallas, tanto tiempo has logrado llegar al Nivel 46, por eso en esta ocasión te los dioses te ofrecen un Portal luminoso.";

		// Leñadores
		rewards[14][1][1].name = "Músculos Fornidos";
		// Row 14 gets text only in group 1. getRewardOptions(14, 2), (14, 3) or (14, 4) therefore
		// returns two bare objects instead of throwing.
		rewards[14][1][1].description = "Permite talar 20% más cantidad de madera.";

		rewards[14][1][2].name = "Tiempos de Calma";
		rewards[14][1][2].description = "Evita tener hambre y sed.";

		// Carpinteros
		rewards[18][1][1].name = "Experto en Arcos";
		rewards[18][1][1].description = "Permite la creación de los mejores arcos (Élfico y de las Tinieblas).";

		rewards[18][1][2].name = "Experto de Varas";
		rewards[18][1][2].description = "Permite la creación de las mejores varas (Engarzadas).";

		// Row 18 fills groups 1 and 2 only, so groups 3 and 4 of this row come back as unlabeled
		// objects.
		rewards[18][2][1].name = "Fila de Leña";
		rewards[18][2][1].description = "Aumenta la creación de flechas a 20 por vez.";

		rewards[18][2][2].name = "Espíritu de Navegante";
		rewards[18][2][2].description = "Reduce en un 20% el coste de madera de las barcas.";

		// Pescadores
		rewards[23][1][1].name = "Favor de los Dioses";
		// Row 23, like row 14, has text for group 1 alone.
		rewards[23][1][1].description = "Pescar 20% más cantidad de pescados.";

		rewards[23][1][2].name = "Pesca en Alta Mar";
		rewards[23][1][2].description = "Al pescar en barca hay 10% de probabilidad de obtener pescados más caros.";

		// Mago
		rewards[38][1][1].name = "Pociones de Espíritu";
		// This group 1 pair repeats, with the same text, in rows 38, 39, 41, 42, 44, 45, 47 and
		// 48, each as its own pair of objects.
		rewards[38][1][1].description = "1.000 pociones azules que no caen al morir.";

		rewards[38][1][2].name = "Petrificar";
		rewards[38][1][2].description = "Petrifica por un momento al npc usando 250 de mana.";

		rewards[38][2][1].name = "Vitalidad";
		rewards[38][2][1].description = "Aumenta la vida en 10 puntos.";

		rewards[38][2][2].name = "Fortaleza Mental";
		rewards[38][2][2].description = "Libera el limite de mana máximo.";

		rewards[38][3][1].name = "Furia del Relámpago";
		// Worked example: getRewardOptions(38, 3) returns rewards[38][3][1] and then
		// rewards[38][3][2], so this entry comes first in the array and the one below comes
		// second.
		rewards[38][3][1].description = "Aumenta el daño base máximo de la Descarga Eléctrica en 10 puntos.";

		rewards[38][3][2].name = "Destrucción";
		rewards[38][3][2].description = "Aumenta el daño base mínimo del Apocalipsis en 10 puntos.";

		rewards[38][4][1].name = "Gracia marítima";
		rewards[38][4][1].description = "Has llegado hasta aquí en duro entrenamiento, es hora de que los dioses te recompensen, si elijes esta recompensa podrás viajar gratis en este mundo.";

		rewards[38][4][2].name = "Portal Luminoso";
		rewards[38][4][2].description = "Luego de tantas batallas, tanto tiempo has logrado llegar al Nivel 46, por eso en esta ocasión te los dioses te ofrecen un Portal luminoso.";

		// Nigromante
		rewards[39][1][1].name = "Pociones de Espíritu";
		rewards[39][1][1].description = "1.000 pociones azules que no caen al morir.";

		rewards[39][1][2].name = "Petrificar";
		rewards[39][1][2].description = "Petrifica por un momento al npc usando 250 de mana.";

		rewards[39][2][1].name = "Protección de los espiritus";
		rewards[39][2][1].description = "El Nigromante contaría con un 15% de probabilidades de mitigar un 30% del daño recibido.";

		rewards[39][2][2].name = "Fuerza impía";
		rewards[39][2][2].description = "El nigromante contaría con un 10% de probabilidades de aumentar el daño realizado en un 15%.";

		// Option 2 is written before option 1 in this group. The order of the writes has no
		// effect, because each slot is assigned once and the returned array orders options by
		// index.
		rewards[39][3][2].name = "Levantamiento de las Almas";
		rewards[39][3][2].description = "Cada vez que muere un personaje dentro del rango de visión del Nigromante, este levanta un esqueleto que lo ayudará a combatir. El mismo utilizará Tormenta de fuego, y perseguirá a los usuarios invisibles, sin atacarlos. Máximo de 3 esqueletos en simultaneo.";

		rewards[39][3][1].name = "Chupavidas";
		rewards[39][3][1].description = "Cada vez que muere un personaje dentro del rango de visión del Nigromante, este recupera un valor fijo de vida, y restaura al mismo tiempo una cantidad porcentual de su maná máximo.";

		rewards[39][4][1].name = "Gracia marítima";
		rewards[39][4][1].description = "Has llegado hasta aquí en duro entrenamiento, es hora de que los dioses te recompensen, si elijes esta recompensa podrás viajar gratis en este mundo.";

		rewards[39][4][2].name = "Portal Luminoso";
		rewards[39][4][2].description = "Luego de tantas batallas, tanto tiempo has logrado llegar al Nivel 46, por eso en esta ocasión te los dioses te ofrecen un Portal luminoso.";

		// Row 41 repeats the four-group layout of its neighbours. Only groups 2 and 3 carry text
		// of their own.
		rewards[41][1][1].name = "Pociones de Espíritu";
		rewards[41][1][1].description = "1.000 pociones azules que no caen al morir.";

		rewards[41][1][2].name = "Petrificar";
		rewards[41][1][2].description = "Petrifica por un momento al npc usando 250 de mana.";

		rewards[41][2][1].name = "Aura de Vitalidad";
		rewards[41][2][1].description = "Aumenta la vida en 5 puntos y el mana en 10 puntos.";

		rewards[41][2][2].name = "Aura de Espíritu";
		rewards[41][2][2].description = "Aumenta el mana en 30 puntos.";

		rewards[41][3][1].name = "Gracia Divina";
		rewards[41][3][1].description = "Reduce el coste de mana de Remover Paralisis a 250 puntos.";

		rewards[41][3][2].name = "Favor de los Enanos";
		rewards[41][3][2].description = "Aumenta en 5% la posibilidad de golpear al enemigo con armas cuerpo a cuerpo.";

		rewards[41][4][1].name = "Gracia marítima";
		rewards[41][4][1].description = "Has llegado hasta aquí en duro entrenamiento, es hora de que los dioses te recompensen, si elijes esta recompensa podrás viajar gratis en este mundo.";

		rewards[41][4][2].name = "Portal Luminoso";
		rewards[41][4][2].description = "Luego de tantas batallas, tanto tiempo has logrado llegar al Nivel 46, por eso en esta ocasión te los dioses te ofrecen un Portal luminoso.";

		// Clérigo
		rewards[42][1][1].name = "Pociones de Espíritu";
		rewards[42][1][1].description = "1.000 pociones azules que no caen al morir.";

		rewards[42][1][2].name = "Petrificar";
		rewards[42][1][2].description = "Petrifica por un momento al npc usando 250 de mana.";

		rewards[42][2][1].name = "Signo Vital";
		rewards[42][2][1].description = "Aumenta la vida en 10 puntos.";

		rewards[42][2][2].name = "Espíritu de Sacerdote";
		rewards[42][2][2].description = "Aumenta el mana en 50 puntos.";

		rewards[42][3][1].name = "Otorgamiento de vida";
		rewards[42][3][1].description = "El hechizo resucitar cura a las personas dejandolas en su estado pleno, con mana, vida, energia, hambre y sed llenas. Sin embargo, tu te veras fuertemente debilitado.";

		rewards[42][3][2].name = "Alzamientos de Almas";
		rewards[42][3][2].description = "El hechizo resucitar cura a las personas debilmente, dejandolas con vida, hambre, sed y energia en uno. Sin embargo, tu no sufriras ningun cambio mas alla de la mana requerida.";

		rewards[42][4][1].name = "Gracia marítima";
		rewards[42][4][1].description = "Has llegado hasta aquí en duro entrenamiento, es hora de que los dioses te recompensen, si elijes esta recompensa podrás viajar gratis en este mundo.";

		rewards[42][4][2].name = "Portal Luminoso";
		rewards[42][4][2].description = "Luego de tantas batallas, tanto tiempo has logrado llegar al Nivel 46, por eso en esta ocasión te los dioses te ofrecen un Portal luminoso.";

		// Bardo
		rewards[44][1][1].name = "Pociones de Espíritu";
		rewards[44][1][1].description = "1.000 pociones azules que no caen al morir.";

		rewards[44][1][2].name = "Petrificar";
		rewards[44][1][2].description = "Petrifica por un momento al npc usando 250 de mana.";

		rewards[44][2][1].name = "Melodía Vital";
		rewards[44][2][1].description = "Aumenta la vida en 10 puntos.";

		rewards[44][2][2].name = "Melodía de la Meditación";
		rewards[44][2][2].description = "Aumenta el mana en 50 puntos.";

		rewards[44][3][1].name = "Resistencia Mágica";
		rewards[44][3][1].description = "Cuando tengas equipado el Laúd tendrás 5% de resistencia mágica.";

		rewards[44][3][2].name = "Melodía Caótica";
		rewards[44][3][2].description = "Aumenta el daño base del Apocalipsis y la Descarga Electrica en 5 puntos cuando tengas equipado el laúd.";

		rewards[44][4][1].name = "Gracia marítima";
		rewards[44][4][1].description = "Has llegado hasta aquí en duro entrenamiento, es hora de que los dioses te recompensen, si elijes esta recompensa podrás viajar gratis en este mundo.";

		rewards[44][4][2].name = "Portal Luminoso";
		rewards[44][4][2].description = "Luego de tantas batallas, tanto tiempo has logrado llegar al Nivel 46, por eso en esta ocasión te los dioses te ofrecen un Portal luminoso.";

		// Druida
		rewards[45][1][1].name = "Pociones de Espíritu";
		rewards[45][1][1].description = "1.000 pociones azules que no caen al morir.";

		rewards[45][1][2].name = "Petrificar";
		rewards[45][1][2].description = "Petrifica por un momento al npc usando 250 de mana.";

		rewards[45][2][1].name = "Fuerza del bosque";
		rewards[45][2][1].description = "Tu afinidad con la naturaleza te permite aumentar tu salud en 15 puntos";

		rewards[45][2][2].name = "Espiritu del bosque";
		rewards[45][2][2].description = "Tu afinidad con los espiritus del bosque, aumenta tu talento magico. Tu mana se ve incrementada en 40 puntos";

		rewards[45][3][1].name = "Guerrero Arcano";
		rewards[45][3][1].description = "Te permite perfeccionar tus talentos en combate y utilizar tanto armas como baculos para golpear cuerpo a cuerpo. Ademas, ya no necesitaras del baculo para lanzar hechizos.";

		rewards[45][3][2].name = "Domador experto";
		rewards[45][3][2].description = "Permite obtener dones y talentos especiales segun el animal que domes. Por ejemplo, si domas una tortuga obtendras su fortaleza y los golpes que recibas se veran reducidos(Permite invocar elementales de Tierra y Fuego).";

		rewards[45][4][1].name = "Gracia marítima";
		rewards[45][4][1].description = "Has llegado hasta aquí en duro entrenamiento, es hora de que los dioses te recompensen, si elijes esta recompensa podrás viajar gratis en este mundo.";

		rewards[45][4][2].name = "Portal Luminoso";
		rewards[45][4][2].description = "Luego de tantas batallas, tanto tiempo has logrado llegar al Nivel 46, por eso en esta ocasión te los dioses te ofrecen un Portal luminoso.";

		// Asesino
		rewards[47][1][1].name = "Pociones de Espíritu";
		rewards[47][1][1].description = "1.000 pociones azules que no caen al morir.";

		rewards[47][1][2].name = "Petrificar";
		rewards[47][1][2].description = "Petrifica por un momento al npc usando 250 de mana.";

		rewards[47][2][1].name = "Sombra de Vida";
		rewards[47][2][1].description = "Aumenta la vida en 10 puntos.";

		rewards[47][2][2].name = "Sombra Mágica";
		rewards[47][2][2].description = "Aumenta el mana en 30 puntos.";

		rewards[47][3][1].name = "Golpe a traicion";
		rewards[47][3][1].description = "El Asesino cuenta con un 80% de probabilidades de apuñalar al objetivo, si a este le acierta el golpe por la espalda.";

		rewards[47][3][2].name = "Muerte lenta";
		rewards[47][3][2].description = "Cuando el asesino efectua una apuñalada, su victima perderá sangre a lo largo del tiempo, lo que causará que vaya perdiendo vida";

		rewards[47][4][1].name = "Gracia marítima";
		rewards[47][4][1].description = "Has llegado hasta aquí en duro entrenamiento, es hora de que los dioses te recompensen, si elijes esta recompensa podrás viajar gratis en este mundo.";

		rewards[47][4][2].name = "Portal Luminoso";
		rewards[47][4][2].description = "Luego de tantas batallas, tanto tiempo has logrado llegar al Nivel 46, por eso en esta ocasión te los dioses te ofrecen un Portal luminoso.";

		rewards[48][1][1].name = "Pociones de Espíritu";
		rewards[48][1][1].description = "1.000 pociones azules que no caen al morir.";

		rewards[48][1][2].name = "Petrificar";
		rewards[48][1][2].description = "Petrifica por un momento al npc usando 250 de mana.";

		rewards[48][2][1].name = "Fortaleza del Oso";
		rewards[48][2][1].description = "Aumenta la vida en 10 puntos.";

		rewards[48][2][2].name = "Fortaleza del Leviatán";
		rewards[48][2][2].description = "Aumenta el mana en 50 puntos.";

		rewards[48][3][1].name = "Precisión";
		rewards[48][3][1].description = "Aumenta la puntería con arco en un 10%.";

		rewards[48][3][2].name = "Tiro Preciso";
		rewards[48][3][2].description = "Las flechas que golpeen la cabeza ignoran la defensa del casco.";

		rewards[48][4][1].name = "Gracia marítima";
		rewards[48][4][1].description = "Has llegado hasta aquí en duro entrenamiento, es hora de que los dioses te recompensen, si elijes esta recompensa podrás viajar gratis en este mundo.";

		rewards[48][4][2].name = "Portal Luminoso";
		rewards[48][4][2].description = "Luego de tantas batallas, tanto tiempo has logrado llegar al Nivel 46, por eso en esta ocasión te los dioses te ofrecen un Portal luminoso.";

		// Row 50 changes the group 1 pair used by the rows above, which shows that each row's text
		// is set independently of its neighbours.
		rewards[50][1][1].name = "Flechas Mortales";
		rewards[50][1][1].description = "1.500 flechas que caen al morir.";

		rewards[50][1][2].name = "Pociones de Vida";
		rewards[50][1][2].description = "1.000 pociones rojas que no caen al morir.";

		rewards[50][2][1].name = "Vitalidad Élfica";
		rewards[50][2][1].description = "Aumenta la vida en 10 puntos.";

		rewards[50][2][2].name = "Paso Élfico";
		rewards[50][2][2].description = "Aumenta la evasión en un 5%.";

		rewards[50][3][1].name = "Ojo del Águila";
		rewards[50][3][1].description = "Aumenta la puntería con arco en un 5%.";

		rewards[50][3][2].name = "Disparo Élfico";
		rewards[50][3][2].description = "Aumenta el daño base mínimo de las flechas en 5 puntos y el máximo en 3 puntos.";

		rewards[50][4][1].name = "Gracia marítima";
		rewards[50][4][1].description = "Has llegado hasta aquí en duro entrenamiento, es hora de que los dioses te recompensen, si elijes esta recompensa podrás viajar gratis en este mundo.";

		rewards[50][4][2].name = "Portal Luminoso";
		rewards[50][4][2].description = "Luego de tantas batallas, tanto tiempo has logrado llegar al Nivel 46, por eso en esta ocasión te los dioses te ofrecen un Portal luminoso.";

		rewards[51][1][1].name = "Pociones de Poder";
		rewards[51][1][1].description = "80 pociones verdes y 100 amarillas que no caen al morir.";

		rewards[51][1][2].name = "Pociones de Vida";
		rewards[51][1][2].description = "1.000 pociones rojas que no caen al morir.";

		rewards[51][2][1].name = "Vida del Mamut";
		rewards[51][2][1].description = "Aumenta la vida en 5 puntos.";

		rewards[51][2][2].name = "Piel de Piedra";
		rewards[51][2][2].description = "Aumenta la defensa permanentemente en 2 puntos.";

		rewards[51][3][1].name = "Cuerda Tensa";
		rewards[51][3][1].description = "Aumenta la puntería con arco en un 10%.";

		rewards[51][3][2].name = "Resistencia Mágica";
		rewards[51][3][2].description = "Reduce la duración de la parálisis de un minuto a 25 segundos.";

		rewards[51][4][1].name = "Gracia marítima";
		rewards[51][4][1].description = "Has llegado hasta aquí en duro entrenamiento, es hora de que los dioses te recompensen, si elijes esta recompensa podrás viajar gratis en este mundo.";

		rewards[51][4][2].name = "Portal Luminoso";
		rewards[51][4][2].description = "Luego de tantas batallas, tanto tiempo has logrado llegar al Nivel 46, por eso en esta ocasión te los dioses te ofrecen un Portal luminoso.";

		// Piratas
		rewards[55][1][1].name = "Marejada Vital";
		rewards[55][1][1].description = "Aumenta la vida en 20 puntos.";

		rewards[55][1][2].name = "Aventurero Arriesgado";
		rewards[55][1][2].description = "Permite entrar a los dungeons independientemente del nivel.";

		rewards[55][2][1].name = "Riqueza";
		rewards[55][2][1].description = "10% de probabilidad de no perder los objetos al morir.";

		rewards[55][2][2].name = "Escamas del Dragón";
		rewards[55][2][2].description = "Aumenta la vida en 40 puntos.";

		rewards[55][3][1].name = "Reducción de Parálisis";
		rewards[55][3][1].description = "La parálisis lanzada hacia el pirata dura 5 segundos.";

		rewards[55][3][2].name = "Cuerda de Escape";
		rewards[55][3][2].description = "Permite salir del juego en solo dos segundos.";

		rewards[55][4][1].name = "Gracia marítima";
		rewards[55][4][1].description = "Has llegado hasta aquí en duro entrenamiento, es hora de que los dioses te recompensen, si elijes esta recompensa podrás viajar gratis en este mundo.";

		rewards[55][4][2].name = "Portal Luminoso";
		rewards[55][4][2].description = "Luego de tantas batallas, tanto tiempo has logrado llegar al Nivel 46, por eso en esta ocasión te los dioses te ofrecen un Portal luminoso.";

		// Ladrones
		rewards[56][1][1].name = "Codicia";
		rewards[56][1][1].description = "Aumenta en 10% la cantidad de oro robado.";

		rewards[56][1][2].name = "Manos Sigilosas";
		rewards[56][1][2].description = "Aumenta en 5% la probabilidad de robar exitosamente.";

		rewards[56][2][1].name = "Pies sigilosos";
		rewards[56][2][1].description = "Permite moverse mientrás se está oculto.";

		rewards[56][2][2].name = "Ladrón Experto";
		rewards[56][2][2].description = "Permite el robo de objetos (10% de probabilidad).";

		rewards[56][3][1].name = "Robo Lejano";
		rewards[56][3][1].description = "Permite robar a una distancia de hasta 4 tiles.";

		rewards[56][3][2].name = "Fundido de Sombra";
		rewards[56][3][2].description = "Aumenta en 10% la probabilidad de robar objetos.";

		rewards[56][4][1].name = "Gracia marítima";
		rewards[56][4][1].description = "Has llegado hasta aquí en duro entrenamiento, es hora de que los dioses te recompensen, si elijes esta recompensa podrás viajar gratis en este mundo.";

		rewards[56][4][2].name = "Portal Luminoso";
		rewards[56][4][2].description = "Luego de tantas batallas, tanto tiempo has logrado llegar al Nivel 46, por eso en esta ocasión te los dioses te ofrecen un Portal luminoso.";

		// The returned table is rectangular and fully populated, so any in-range triple of indices
		// yields a non-null object.
		return rewards;
	}

	/**
	 * Sends only the level to the server, then logs a local info message. The RecommendationInfo
	 * contributes nothing but its name to that text. The send comes first, and this method checks
	 * no reply before adding the message.
	 */
	public void chooseReward(int level, RecommendationInfo recommendationInfo) {
		// Unlike game and messages, PacketWriter is looked up on each call instead of being held
		// in a field.
		ServiceLocator.get(PacketWriter.class).sendRelease(level);

		// If name is null, Java string concatenation renders it as the text null rather than
		// throwing, so an unlabeled entry still produces a message.
		messages.getCache().addMessage("¡Has elegido la recompensa " + recommendationInfo.name + "!", MessageTypes.MessageLevel.Info);
	}

	/**
	 * Builds a new controller for each call and attaches its actor, so calling this twice places
	 * two separate actors on the stage.
	 */
	public void showReward(int level, RecommendationInfo recommendationInfo, ViewComponent owner) {
		RecommendationController recommendationController = new RecommendationController(level, recommendationInfo, owner);
		// Only the controller's actor is attached to the stage. This class keeps no reference to
		// the controller itself.
		game.getStage().addActor(recommendationController.getActor());
	}

	/**
	 * clase must be 0 to 59 and group 0 to 4. A negative or larger value makes the array access
	 * throw ArrayIndexOutOfBoundsException, while an in-range but unlabeled cell returns bare
	 * objects. For example, (14, 1) yields the two group 1 entries of row 14, while (14, 3) yields
	 * two unfilled objects.
	 */
	public RecommendationInfo[] getRewardOptions(int clase, int group) {
		// Rebuilds the full table each time, so the two objects returned are never shared with an
		// earlier or later call.
		RecommendationInfo[][][] reward = createRewardTable();
		// Skips option index 0. The result always has exactly two elements, option 1 first and
		// option 2 second.
		RecommendationInfo[] rewardOptions = { reward[clase][group][1], reward[clase][group][2] };
		return rewardOptions;
	}
}
