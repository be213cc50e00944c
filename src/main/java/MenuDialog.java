/**
 * On update, resets key mode and canvas state, then activates the game screen.
 */
public final class MenuDialog
  extends BaseScreen
{
  public static int next = 0;

  @Override
  public final void update()
  {
    KeyState.setMode(0);
    GameCanvas.resetState();
    GameScreen.getInstance().activate();
  }

}
