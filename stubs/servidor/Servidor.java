// Stand-in for the outside network library's game server: it pairs the first two connected
// players that ask for a match and relays every move to the other player of the pair.
package servidor;

import br.ufsc.inf.leobr.cliente.Cliente;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class Servidor
{
  protected List<Conexao> fila = new ArrayList<Conexao>();

  /** The port is the first argument, else the client's default. */
  public static void main(String[] args) throws IOException
  {
    int porta = args.length > 0 ? Integer.parseInt(args[0]) : Cliente.porta();
    new Servidor().atender(new ServerSocket(porta, 50, InetAddress.getLoopbackAddress()));
  }

  public void atender(ServerSocket servidor) throws IOException
  {
    System.out.println("Servidor ouvindo na porta " + servidor.getLocalPort());
    while(true)
    {
      Conexao conexao = new Conexao(servidor.accept());
      new Thread(conexao::ler).start();
    }
  }

  protected synchronized void tratar(Conexao conexao, Object objeto)
  {
    if(!Cliente.SOLICITAR_PARTIDA.equals(objeto))
    {
      if(conexao.adversario != null) conexao.adversario.enviar(objeto);
      return;
    }
    if(!fila.contains(conexao)) fila.add(conexao);
    if(fila.size() < 2) return;
    Conexao primeiro = fila.remove(0), segundo = fila.remove(0);
    primeiro.adversario = segundo;
    segundo.adversario = primeiro;
    primeiro.enviar(1);
    segundo.enviar(2);
  }

  protected synchronized void sair(Conexao conexao)
  {
    fila.remove(conexao);
  }

  protected class Conexao
  {
    protected Socket socket;
    protected ObjectOutputStream saida;
    protected Conexao adversario;

    protected Conexao(Socket socket) throws IOException
    {
      this.socket = socket;
      saida = new ObjectOutputStream(socket.getOutputStream());
      saida.flush();
    }

    protected void ler()
    {
      try(ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream()))
      {
        entrada.readObject(); // the player's name
        while(true) tratar(this, entrada.readObject());
      }
      catch(IOException | ClassNotFoundException e)
      {
        sair(this);
      }
    }

    protected void enviar(Object objeto)
    {
      try
      {
        saida.writeObject(objeto);
        saida.reset();
        saida.flush();
      }
      catch(IOException e)
      {
        // The other player is gone; the move is dropped.
      }
    }
  }
}
