/**
 * Sends the stored message at most once every 10000 Clock.currentTime units.
 */
public class AutoChat extends Feature {
    private String message;
    private long lastSent;

    @Override
    public String getTitle() {
        return "Auto chat";
    }

    @Override
    public void sendPeriodically() {
        if (Clock.currentTime() - this.lastSent < 10000) {
            return;
        }
        this.lastSent = Clock.currentTime();
        Service.getInstance().sendChat(this.message);
    }

    public AutoChat(String message) {
        this.message = message;
    }
}
