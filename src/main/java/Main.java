/*
 * Starts the program by building the player actor, which opens the game window.
 */
import ator.AtorJogador;

public class Main
{
  public static void main(String args[])
  {
    new AtorJogador();
  }
}
