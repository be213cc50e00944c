/**
 * While the owning connection stays connected, sends every queued packet in order whenever
 * useCipher is set, calling GameScreen.beforeSendMessage before each send. It then sleeps 10 ms
 * and loops. The constructor installs a fresh PacketQueue on the owner, and an exception in a pass
 * is printed before the loop continues.
 */
final class MessageSender
  implements Runnable
{
  final Connection owner;

  public MessageSender(Connection owner) {
    this.owner = owner;
    Connection.setQueue(owner, new PacketQueue());
  }
  
  @Override
  public final void run()
  {
    while (this.owner.connected) {
      try
      {
        if (this.owner.useCipher)
        {
          for (; Connection.getQueue(this.owner).size() > 0;)
          {
            GameScreen.beforeSendMessage();
            Packet message = (Packet)Connection.getQueue(this.owner).elementAt(0);
            Connection.getQueue(this.owner).removeElementAt(0);
            Connection.sendPacket(this.owner, message);
          }
        }
        try
        {
          Thread.sleep(10L);
        }
        catch (InterruptedException ignored) {}
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
