import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * An SMS goes out on its own thread; the device here does not send, so the failure callback
 * fires and the success one does not.
 */
public class SmsTest {
   /**
    * The array is indexed by button id - 1: [0] counts the success button (id 1) and [1] the
    * failure button (id 2).
    */
   static final int[] fired = new int[2];

   @Test
   public void launchingAnSmsFiresTheFailureCallback() throws Exception {
      GameTestSupport.startMidlet();
      EventHandler listener = new EventHandler() {
         public void onEvent(int id, Object data) {
            ++fired[id - 1];
         }
      };
      Launcher.launch("REG 1", "sms://+84900000000", new Button("ok", listener, 1, null), new Button("fail", listener, 2, null));
      GameTestSupport.waitFor(() -> fired[1] == 1);
      // A short wait, so that a late success callback would still be counted.
      Thread.sleep(200);
      assertEquals(0, fired[0]);
   }
}
