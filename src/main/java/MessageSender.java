final class MessageSender
  implements Runnable
{
  final Session owner;

  /**
   * Gives the owner a fresh, empty queue for run to drain.
   */
  public MessageSender(Session owner) {
    this.owner = owner;
    Session.setQueue(owner, new MessageQueue());
  }
  
  @Override
  public final void run()
  {
    while (this.owner.connected) {
      try
      {
        // While useCipher is off, messages stay queued; once on, they go out oldest first.
        if (this.owner.useCipher)
        {
          for (; Session.getQueue(this.owner).size() > 0;)
          {
            GameScreen.beforeSendMessage();
            Message message = (Message)Session.getQueue(this.owner).elementAt(0);
            Session.getQueue(this.owner).removeElementAt(0);
            Session.sendPacket(this.owner, message);
          }
        }
        try
        {
          // The 10 ms pause keeps the idle loop from spinning.
          Thread.sleep(10L);
        }
        catch (InterruptedException ignored) {}
      }
      catch (Exception e)
      {
        // Errors are printed and the loop keeps going while connected.
        e.printStackTrace();
      }
    }
  }
}
