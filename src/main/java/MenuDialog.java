public final class MenuDialog
  extends BaseScreen
{
  public static int next = 0;

  @Override
  public final void onHide()
  {
    KeyState.setMode(0);
    GameCanvas.resetState();
    GameScreen.getInstance().activate();
  }

}
