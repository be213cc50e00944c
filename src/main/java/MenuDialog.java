public final class MenuDialog
  extends Dialog
{
  public static int next = 0;

  @Override
  public final void onHide()
  {
    KeyState.setMode(0);
    Game.resetView();
    Game.view.show();
  }

}
