import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The stand-in's mobs on my map: they walk, strike back when struck, die (their soul flies to
 * me), drop an item that fire picks up into the bag, and respawn whole; and each paints.
 */
public class MobTest {
   @Test
   public void mobsFightDieDropAndRespawn() throws Exception {
      GameTestSupport.startServer();
      GameTestSupport.startMidlet();
      GameTestSupport.enterGame("mia", "Mia");
      GameTestSupport.waitFor(() -> GameScreen.mobs.size() == 3);
      Mob slime = Mob.find(1);
      // The mob's home is 160, so leaving it shows it walks.
      GameTestSupport.waitFor(() -> slime.posX != 160);
      // Painting into a 240×320 image must not throw.
      slime.paintMob(new ScaledGraphics(Image.createImage(240, 320).getGraphics()));

      GameChar me = GameChar.getMyChar();
      me.x = 150;
      // The position is sent too, so the server places me where the client does.
      Service.getInstance().moveTo(150, 200);
      // Fire attacks until the mob is below its full 30.
      GameTestSupport.pressUntil(-5, () -> slime.currentHp < 30);
      assertTrue(me.focusedMob == slime);
      // it strikes back
      GameTestSupport.waitFor(() -> me.hp < GameServer.HERO_HP);

      GameTestSupport.pressUntil(-5, () -> slime.currentHp == 0);
      // its soul flies to me and is gone
      GameTestSupport.waitFor(() -> GameScreen.effects.size() == 1);
      GameTestSupport.waitFor(() -> GameScreen.items.size() == 1);
      GameTestSupport.waitFor(() -> GameScreen.effects.isEmpty());
      GameTestSupport.waitFor(() -> slime.state == 0);
      // picked up from 2 px away, it flies to me and is gone all the same
      Projectile drop = (Projectile) GameScreen.items.elementAt(0);
      // Stands 2 px from the drop. It must still be picked up.
      me.x = drop.originX + 2;
      me.y = drop.originY;
      Service.getInstance().moveTo(me.x, me.y);
      GameTestSupport.pressUntil(-5, () -> me.bag[0] != null);
      assertEquals("Jelly", me.bag[0].template.name);
      GameTestSupport.waitFor(() -> GameScreen.items.isEmpty());
      // The respawn comes within 6 s, with the full 30 again.
      GameTestSupport.waitFor(() -> slime.currentHp == 30 && slime.state == 5, 6000);
      assertEquals(160, slime.homeX);

      // struck from 45 px away, it comes at me as it strikes back, past its home
      GameTestSupport.waitFor(() -> slime.posX >= 150 && slime.posX <= 160);
      // Stands 45 px to the right before striking.
      me.x = slime.posX + 45;
      Service.getInstance().moveTo(me.x, me.y);
      GameTestSupport.pressUntil(-5, () -> slime.state == 3);
      int furthest = slime.posX;
      // Samples every millisecond, for at most 10 s, while the mob strikes back. It must come past
      // its home at 160.
      for (long end = System.currentTimeMillis() + 10000; slime.state == 3 && System.currentTimeMillis() < end; ) {
         furthest = Math.max(furthest, slime.posX);
         Thread.sleep(1);
      }
      assertTrue("came to " + furthest, furthest > 165);
   }
}
