/*
 * Names the four start-menu actions that Janela maps to player-actor calls.
 */
package menu;

public enum EMenu
{
	INICIAR_PARTIDA, CONECTAR, DESCONECTAR, SAIR;
}
