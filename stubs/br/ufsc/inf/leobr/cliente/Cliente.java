// Stand-in for the outside network library, which no package registry serves. It talks to the
// server stand-in, servidor.Servidor, in serialized objects: the player's name first, then
// SOLICITAR_PARTIDA or moves; the server answers with the position (an Integer) and moves.
package br.ufsc.inf.leobr.cliente;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

public class Cliente
{
  public static final String SOLICITAR_PARTIDA = "SOLICITAR_PARTIDA";

  protected OuvinteCliente ouvinte;
  protected Socket socket;
  protected ObjectOutputStream saida;
  protected boolean em_partida;

  public Cliente(OuvinteCliente ouvinte)
  {
    this.ouvinte = ouvinte;
  }

  /** The server's port: the system property "porta", else 7070. */
  public static int porta()
  {
    return Integer.getInteger("porta", 7070);
  }

  public synchronized void conectar(String nome, String servidor) throws IOException
  {
    if(socket != null) throw new IOException("J\u00e1 conectado ao servidor");
    Socket novo = new Socket(servidor, porta());
    saida = new ObjectOutputStream(novo.getOutputStream());
    saida.writeObject(nome);
    saida.flush();
    ObjectInputStream entrada = new ObjectInputStream(novo.getInputStream());
    socket = novo;
    em_partida = false;
    Thread leitor = new Thread(() -> ler(entrada));
    leitor.setDaemon(true);
    leitor.start();
  }

  public synchronized void desconectar() throws IOException
  {
    exigirConexao();
    socket.close();
    socket = null;
  }

  /** Asks the server for a match of 2 players. */
  public void solicitarPartida() throws IOException
  {
    enviar(SOLICITAR_PARTIDA);
  }

  public void enviarJogada(Jogada jogada) throws IOException
  {
    if(!em_partida) throw new IOException("Nenhuma partida em andamento");
    enviar(jogada);
  }

  protected synchronized void enviar(Object objeto) throws IOException
  {
    exigirConexao();
    saida.writeObject(objeto);
    saida.reset();
    saida.flush();
  }

  protected void exigirConexao() throws IOException
  {
    if(socket == null) throw new IOException("N\u00e3o conectado ao servidor");
  }

  protected void ler(ObjectInputStream entrada)
  {
    try
    {
      while(true)
      {
        Object objeto = entrada.readObject();
        if(objeto instanceof Integer)
        {
          em_partida = true;
          ouvinte.iniciarPartida((Integer) objeto);
        }
        else ouvinte.receberJogada((Jogada) objeto);
      }
    }
    catch(IOException | ClassNotFoundException e)
    {
      // The connection closed: the reading ends.
    }
  }
}
