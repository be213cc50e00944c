/**
 * Sends the stored message at most once every 10000 ModUtil.currentTime units.
 */
public class AutoChat extends AutoTask {
    private String message;
    /**
     * Starts at zero and is set before chat is called, so the interval counts from each send
     * attempt, even one where chat throws.
     */
    private long lastSent;

    @Override
    public String getName() {
        return "Auto chat";
    }

    @Override
    public void update() {
        // Returns without sending until the gap reaches 10000.
        if (ModUtil.currentTime() - this.lastSent < 10000) {
            return;
        }
        this.lastSent = ModUtil.currentTime();
        Service.getInstance().chat(this.message);
    }

    public AutoChat(String message) {
        this.message = message;
    }
}
