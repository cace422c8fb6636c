/*
 * Models one row of seven ball slots in a vertical chain of rows linked above and below. Position
 * changes flow downward: each row places the row below it one ball diameter lower. New balls climb
 * upward through empty slots of the same column before settling. Drawing, counting and building a
 * Lance all walk upward, the last two stopping at the row flagged primeira or the topmost row.
 */
package bola;

import java.awt.Graphics;

import objeto.Objeto;

import partida.Lance;

public class Camada extends Objeto
{
  protected Camada camada_superior, camada_inferior;
  protected Bola[] bolas;
  protected boolean ativada;
  protected boolean primeira;

  public Camada()
  {
    super();
    // Fixed at seven columns; getMaxBolas and every loop here read this length.
    bolas = new Bola[7];
    // Each row is one ball high; every row below is placed this much lower.
    altura=Bola.DIAMETRO;
    largura=Bola.DIAMETRO;
    primeira = false;
  }

  public void setPosicao(int x, int y)
  {
    super.setPosicao(x,y);
    if(camada_inferior != null)
    {
      // Only the row below is moved here; its own setPosicaoY and setPosicaoX carry the change on
      // down the chain.
      camada_inferior.setPosicaoY(getAltura() + getPosicaoY());
      camada_inferior.setPosicaoX(x);
    }
  }

  public void setPosicaoX(int x)
  {
    posicaoX = x;
    for(int c=0;c<getMaxBolas();c++)
    {
      Bola bola = bolas[c];
      if(bola != null)
      {
        bola.setPosicaoX(x,c);
      }
    }
    if(camada_inferior != null) camada_inferior.setPosicaoX(x);
  }

  public void setPosicaoY(int y)
  {
    this.posicaoY = y;
    for(int c=0;c<getMaxBolas();c++)
    {
      Bola bola = bolas[c];
      if(bola != null)
      {
        bola.setPosicaoY(this.posicaoY);
      }
    }
    if(camada_inferior != null) camada_inferior.setPosicaoY(getAltura() + getPosicaoY());
  }

  /**
   * Each new ball goes through addBola, so it may land in an empty slot of a row above rather than
   * in this row.
   */
  public void gerarBolas()
  {
    for(int c=0;c<bolas.length;c++)
    {
      Bola bola = new Bola();
      addBola(bola,c);
    }
  }

  /**
   * Places the ball in the highest empty slot of this column, from this row upward, and returns
   * that row. For example, if this row and the row above are both empty at index 2 and that row
   * has nothing above it, the ball lands there; if that slot is filled, it lands here.
   */
  public Camada addBola(Bola bola, int indice)
  {
    if(bolas[indice]==null)
    {
      Camada camada_add=null;
      if(camada_superior != null) camada_add = camada_superior.addBola(bola,indice);
      if(camada_add == null)
      {
        bolas[indice] = bola;
        bola.setPosicao(posicaoX,posicaoY,indice);
        return this;
      }
      else return camada_add;
    }
    // Returning null for a filled slot tells the row below to keep the ball itself.
    return null;
  }

  public void removerBola(int indice)
  {
    if(indice < 0 || indice >= getMaxBolas()) return;
    bolas[indice]=null;
  }

  public Bola getBola(int indice)
  {
    if(indice < 0 || indice >= getMaxBolas()) return null;
    return bolas[indice];
  }

  public void setCamadaSuperior(Camada camada){   camada_superior = camada;  }
  public void setCamadaInferior(Camada camada){   camada_inferior = camada;  }
  public Camada getCamadaSuperior(){  return camada_superior; }
  public Camada getCamadaInferior(){  return camada_inferior; }

  public Camada getPrimeiraCamada()
  {
    if(getPrimeira()) return this;
    // A row flagged primeira must be reachable upward, since the walk stops only there.
    return camada_superior.getPrimeiraCamada();
  }

  /**
   * The first row creates the Lance sized by n_camadas and the column count; then each row from
   * the top down to this one adds seven entries, null for an empty slot.
   */
  public Lance getLance(int n_camadas)
  {
    Lance lance;
    if(getPrimeira()) lance = new Lance(n_camadas,getMaxBolas());
    else              lance = camada_superior.getLance(n_camadas);

    for(int c = 0; c < getMaxBolas(); c++)
    {
      Bola bola = bolas[c];

      if(bola != null) lance.add(bola.getCor());
      else             lance.add(null);
    }
    return lance;
  }

  public int getMaxBolas(){ return bolas.length; }

  public int getNumeroBolas()
  {
    int total = 0;
    for(int c=0; c < bolas.length; c++)
    {
      if(bolas[c] != null) total++;
    }
    return total;
  }

  public int camadasSuperiores()
  {
    if(camada_superior==null)
    {
      // The topmost row counts only if it holds a ball; for example, three rows under an empty top
      // row give 2.
      if(getNumeroBolas()==0) return 0;
      return 1;
    }
    return camada_superior.camadasSuperiores() + 1;
  }

  public boolean ativada(){ return ativada; }
  public void setPrimeira(boolean primeira){ this.primeira = primeira; }
  public boolean getPrimeira(){ return primeira; }

  /**
   * Draws this row and then each row above, so calling it on the bottom row draws the whole chain.
   */
  public void desenhar(Graphics g)
  {
    for(int c=0;c<bolas.length;c++)
    {
      Bola bola = bolas[c];
      if(bola != null) bola.desenhar(g);
    }
    if(camada_superior != null) camada_superior.desenhar(g);
  }
}
