/*
 * A Som built from a file that is not a sound starts and stops without throwing.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.Test;

class SomTest
{
  @Test
  void umSomQueNaoSeLeFicaEmSilencio()
  {
    Som som = new Som("sprite_fundo.png");
    assertDoesNotThrow(() -> { som.start(); som.stop(); });
  }
}
