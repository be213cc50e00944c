import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Another player on my map shows up, moves and leaves as the stand-in tells; a mob striking us
 * both back at once deals each his blow.
 */
public class OthersOnMapTest {
   @Test
   public void anotherPlayerAppearsMovesAndLeaves() throws Exception {
      GameServer server = GameTestSupport.startServer();
      GameTestSupport.startMidlet();
      GameTestSupport.enterGame("eve", "Eve");

      RawClient other = RawClient.playing(server.port(), "finn", "Finn");
      // Exactly one other character is on the map: Finn.
      GameTestSupport.waitFor(() -> GameScreen.chars.size() == 1);
      GameChar finn = (GameChar) GameScreen.chars.elementAt(0);
      assertEquals("Finn", finn.name);
      other.send(Service.MOVE, (short) 150, (short) 120);
      GameTestSupport.waitFor(() -> finn.x == 150 && finn.y == 120);

      // we strike the slime at once, and it strikes each of us back: both blows count
      GameTestSupport.waitFor(() -> GameScreen.mobs.size() == 3);
      GameChar me = GameChar.getMyChar();
      me.x = 160;
      me.y = 200;
      // The client and the server both put the hero at 160, 200, beside mob 1, so the server
      // accepts the blow.
      Service.getInstance().moveTo(160, 200);
      other.send(Service.MOVE, (short) 160, (short) 200);
      // This gives both moves time to reach the server before the blows.
      Thread.sleep(300);
      Service.getInstance().hitMob(1);
      GameTestSupport.waitFor(() -> server.account("eve").playing.hp < GameServer.HERO_HP);
      other.send(Service.HIT_MOB, (short) 1);
      // Each strike back costs 3 hit points; after both blows, my hit points must match the
      // server's.
      GameTestSupport.waitFor(() -> me.hp == server.account("eve").playing.hp, 3000);
      assertEquals(server.account("eve").playing.hp, me.hp);
      other.close();
      GameTestSupport.waitFor(() -> GameScreen.chars.isEmpty());
   }
}
