import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Walking off the map's right edge loads the map behind it, and a zone change loads that zone.
 */
public class MapChangeTest {
   @Test
   public void theEdgeLeadsToTheNextMapAndZonesChange() throws Exception {
      GameServer server = GameTestSupport.startServer();
      GameTestSupport.startMidlet();
      GameTestSupport.enterGame("max", "Max");
      GameTestSupport.waitFor(() -> GameScreen.npcs.size() == 3);

      GameChar.getMyChar().x = MapControl.widthPixels - 4;
      GameTestSupport.press(javax.microedition.lcdui.Canvas.KEY_NUM6);
      GameTestSupport.waitFor(() -> MapControl.mapId == 2);
      GameTestSupport.waitFor(() -> GameScreen.npcs.size() == 1 && GameScreen.mobs.size() == 2);
      assertEquals("Guard", ((Npc) GameScreen.npcs.elementAt(0)).template.name);
      assertEquals(360, MapControl.widthPixels);
      assertEquals(GameServer.TILE, GameChar.getMyChar().x);
      GameTestSupport.waitFor(() -> MapControl.pendingTask == null);

      MapControl.changeZone(1);
      GameTestSupport.waitFor(() -> MapControl.zoneId == 1);
      assertEquals(2, server.account("max").playing.map);
   }
}
