/*
 * Feeds key codes to a MenuIniciar and checks two things: which button has focus, and what
 * receberEvento returns. A key that only moves focus returns null, and so does Enter on a disabled
 * button.
 */
package menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class MenuIniciarTest
{
  MenuIniciar menu = new MenuIniciar(null);

  /**
   * Only the result of the last key is returned.
   */
  EMenu teclas(int... teclas)
  {
    EMenu tipo = null;
    for(int tecla : teclas) tipo = menu.receberEvento(tecla);
    return tipo;
  }

  EMenu focado(){ return menu.menu_focado.getObjeto().getLabel(); }

  @Test
  void asSetasMovemOFocoAteAsPontasEEnterAgeNoBotaoFocado()
  {
    assertEquals(EMenu.CONECTAR, focado());
    // Up on the first button keeps the focus there.
    assertNull(teclas(KeyEvent.VK_UP));
    assertEquals(EMenu.CONECTAR, focado());
    // Desconectar starts disabled: Enter on it gives nothing.
    assertNull(teclas(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER));
    assertEquals(EMenu.DESCONECTAR, focado());
    // Down stops at the last button, SAIR.
    assertNull(teclas(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN));
    assertEquals(EMenu.SAIR, focado());
    assertEquals(EMenu.SAIR, teclas(KeyEvent.VK_ENTER));
    // Three ups from SAIR lead back to CONECTAR.
    assertEquals(EMenu.CONECTAR, teclas(KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_ENTER));
    // Enter on Conectar swaps it with Desconectar.
    assertNull(teclas(KeyEvent.VK_ENTER));
    assertEquals(EMenu.DESCONECTAR, teclas(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER));
    assertEquals(EMenu.CONECTAR, teclas(KeyEvent.VK_UP, KeyEvent.VK_ENTER));
  }
}
