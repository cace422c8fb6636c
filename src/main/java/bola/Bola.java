package bola;

import java.awt.Color;
import java.awt.Graphics;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import objeto.Objeto;

/**
 * A ball of one colour, in a slot of a Camada or on the launcher.
 */
public class Bola extends Objeto
{
  // The size of a slot: Camada's rows are this high, and slot i of a row sits i times this to the
  // right.
  public static final int DIAMETRO = 54;
  protected static final Random random = new Random();

  protected EBolaCor cor;

  public Bola()
  {
    super();
    largura = DIAMETRO;
    altura = DIAMETRO;
    cor = EBolaCor.values()[random.nextInt(EBolaCor.values().length)];
  }

  public void setCor(EBolaCor cor){ this.cor = cor; }
  public EBolaCor getCor(){ return cor; }

  public void setPosicao(int x, int y, int indice)
  {
    setPosicao(x + indice * DIAMETRO, y);
  }

  public void setPosicaoX(int x, int indice){ posicaoX = x + indice * DIAMETRO; }
  public void setPosicaoY(int y){ posicaoY = y; }

  /**
   * Sends the ball up its column of the rows above camada_inf, the bottom row, where it sticks
   * under the lowest ball; a full column gets a new bottom row. Then 3 or more connected balls of
   * its colour pop. Returns the new bottom row, or null when none was made.
   */
  public Camada lancar(Camada camada_inf)
  {
    int coluna = coluna(camada_inf);
    Camada nova_camada = null;
    Camada camada = camada_inf.addBola(this, coluna);
    if(camada == null)
    {
      nova_camada = new Camada();
      camada_inf.setCamadaInferior(nova_camada);
      nova_camada.setCamadaSuperior(camada_inf);
      nova_camada.setPosicao(camada_inf.getPosicaoX(), camada_inf.getPosicaoY() + DIAMETRO);
      camada = nova_camada.addBola(this, coluna);
    }

    Map<Bola, Camada> conectadas = new HashMap<Bola, Camada>();
    juntarConectadas(camada, coluna, conectadas);
    if(conectadas.size() >= 3)
    {
      for(Map.Entry<Bola, Camada> par : conectadas.entrySet())
        par.getValue().removerBola(par.getKey().coluna(par.getValue()));
    }
    return nova_camada;
  }

  protected int coluna(Camada camada)
  {
    return (posicaoX - camada.getPosicaoX()) / DIAMETRO;
  }

  /**
   * Gathers the balls of this colour reached from slot indice of camada: beside it in its row, or
   * in the same column of the row above or below.
   */
  protected void juntarConectadas(Camada camada, int indice, Map<Bola, Camada> conectadas)
  {
    if(camada == null) return;
    Bola bola = camada.getBola(indice);
    if(bola == null || bola.getCor() != cor || conectadas.containsKey(bola)) return;
    conectadas.put(bola, camada);
    juntarConectadas(camada, indice - 1, conectadas);
    juntarConectadas(camada, indice + 1, conectadas);
    juntarConectadas(camada.getCamadaSuperior(), indice, conectadas);
    juntarConectadas(camada.getCamadaInferior(), indice, conectadas);
  }

  public void desenhar(Graphics g)
  {
    switch(cor)
    {
      case AZUL: g.setColor(Color.BLUE); break;
      case VERMELHO: g.setColor(Color.RED); break;
      case VERDE: g.setColor(Color.GREEN); break;
      default: g.setColor(Color.YELLOW);
    }
    g.fillOval(posicaoX, posicaoY, largura, altura);
  }
}
