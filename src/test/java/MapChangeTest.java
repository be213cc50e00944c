import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Walking off the map's right edge loads the map behind it, without the last map's speech
 * bubbles, even just after a step onto the left edge, which has no exit; a zone change loads
 * that zone.
 */
public class MapChangeTest {
   @Test
   public void theEdgeLeadsToTheNextMapAndZonesChange() throws Exception {
      GameServer server = GameTestSupport.startServer();
      GameTestSupport.startMidlet();
      GameTestSupport.enterGame("max", "Max");
      GameTestSupport.waitFor(() -> GameScreen.npcs.size() == 3);

      // A bubble is shown on this map, so its absence on the next proves it was cleared.
      SpeechBubble.show("one\ntwo", 0, new GameChar());
      // the left edge has no exit: it holds up the right one no longer than I stand on it
      GameChar.getMyChar().x = 4;
      // A step left while on the edge without an exit.
      GameTestSupport.press(javax.microedition.lcdui.Canvas.KEY_NUM4);
      GameChar.getMyChar().x = MapControl.widthPixels - 4;
      // At most 10 steps right, so a map that never changes ends in the wait below.
      for (int i = 0; i < 10 && MapControl.mapId != 2; ++i) {
         GameTestSupport.press(javax.microedition.lcdui.Canvas.KEY_NUM6);
      }
      GameTestSupport.waitFor(() -> MapControl.mapId == 2, 1000);
      GameTestSupport.waitFor(() -> GameScreen.npcs.size() == 1 && GameScreen.mobs.size() == 2);
      assertEquals("Guard", ((Npc) GameScreen.npcs.elementAt(0)).template.name);
      assertEquals(360, MapControl.widthPixels);
      assertEquals(GameServer.TILE, GameChar.getMyChar().x);
      // what was said on the last map is not shown on this one
      assertEquals(0, Overlay.elements.size());
      assertEquals(null, SpeechBubble.current);
      // The map's task must finish before the zone changes.
      GameTestSupport.waitFor(() -> MapControl.pendingTask == null);

      MapControl.changeZone(1);
      GameTestSupport.waitFor(() -> MapControl.zoneId == 1);
      // A zone change keeps me on map 2.
      assertEquals(2, server.account("max").playing.map);
   }
}
