/**
 * Keeps the player's character at the map and zone it was in when the task was built, and on each
 * update either revives a dead character or casts a buff skill, acting on at most one target per
 * call. update first calls Service refresh on a 30 second timer. It then scans
 * GameScreen.partyMembers, and only if no party member was acted on, scans GameScreen.chars for
 * dead characters named in AutoSettings.resurrectList. findReadySkill supplies the first of the
 * character's skills of a given template type whose cooldown has run out.
 */
public class AutoBuffTask extends AutoTask
{
    private boolean hasBuff;
    private boolean hasRevive;
    private long lastCheckTime;
    private static int[] consts;
    
    static {
        (AutoBuffTask.consts = new int[4])[0] = (174 + 49 - 179 + 135 ^ 1 + 95 - 31 + 77) & (79 + 163 - 230 + 155 ^ 59 + 45 - 50 + 100 ^ -" ".length());
        AutoBuffTask.consts[1] = 19 + 20 - -76 + 59 ^ 86 + 12 - -33 + 39;
        AutoBuffTask.consts[2] = " ".length();
        AutoBuffTask.consts[3] = "  ".length();
    }
    
    /**
     * Records the current MapControl map and zone as the place to hold; update travels back there
     * whenever the character is elsewhere.
     */
    public AutoBuffTask(final boolean hasBuff, final boolean hasRevive) {
        super.init();
        super.mapId = MapControl.mapId;
        super.zoneId = MapControl.zoneId;
        this.hasBuff = hasBuff;
        this.hasRevive = hasRevive;
    }
    
    @Override
    public String getName() {
        // With both flags false the name still falls through to "Auto HS".
        if (isTrue(this.hasBuff ? 1 : 0) && isTrue(this.hasRevive ? 1 : 0)) {
            return "Auto Buff & HS";
        }
        if (isTrue(this.hasBuff ? 1 : 0)) {
            return "Auto Buff";
        }
        return "Auto HS";
    }
    
    @Override
    public void update() {
        // Without our own character nothing can be done, so the task passes the flag in consts[0]
        // to setActive and stops this update.
        if (isTrue(!isNotNull(GameChar.getMyChar()) ? 1 : 0)) {
            this.setActive(AutoBuffTask.consts[0] != 0);
            return;
        }
        if (isEqual(MapControl.mapId, super.mapId) && !isNotEqual(MapControl.zoneId, super.zoneId)) {
            // lastCheckTime starts at 0, so the first update in place refreshes at once; after
            // that a refresh needs strictly more than 30000 ms, e.g. 30001 ms since the last one
            // but not exactly 30000.
            if (isPositive(compareElapsed(Utils.now() - this.lastCheckTime, 30000L))) {
                Service.getInstance().refresh();
                this.lastCheckTime = Utils.now();
            }
            for (int i = AutoBuffTask.consts[0]; i < GameScreen.partyMembers.size(); ++i) {
                final PartyMember member = (PartyMember)GameScreen.partyMembers.elementAt(i);
                if (isNotNull(member.character)) {
                    // A dead member with hasRevive off does not stop here but drops into the buff
                    // branch below; a dead member whose revive skill is not ready is skipped and
                    // the loop moves on.
                    if (isNonPositive(member.character.hp) && isTrue(this.hasRevive ? 1 : 0)) {
                        // revive a fallen party member, then return to the previous spot
                        final Skill reviveSkill = findReadySkill(AutoBuffTask.consts[1]);
                        if (isNotNull(reviveSkill)) {
                            // The current position is saved before teleporting so the character
                            // can walk back once the revive is sent.
                            final int posX = GameChar.getMyChar().x;
                            final int posY = GameChar.getMyChar().y;
                            MapControl.teleport(member.character.x, member.character.y);
                            // The sleeps give the teleport time to land before the revive request,
                            // and the request time before moving away; together they block the
                            // calling thread for about one second.
                            ModUtil.sleep(750L);
                            Service.getInstance().revive(member.charId);
                            // Stamping lastUseTime and setting used lets findReadySkill hold this
                            // skill back until its cooldown has passed again.
                            reviveSkill.lastUseTime = ModUtil.currentTime();
                            reviveSkill.used = (AutoBuffTask.consts[2] != 0);
                            ModUtil.sleep(250L);
                            MapControl.moveTo(posX, posY);
                            // Returning here limits each update to one revive.
                            return;
                        }
                    }
                    else if (isTrue(this.hasBuff ? 1 : 0)) {
                        // buff is only cast on the first party member
                        final Skill buffSkill = findReadySkill(AutoBuffTask.consts[3]);
                        if (isNotNull(buffSkill) && isZero(i)) {
                            final int posX = GameChar.getMyChar().x;
                            final int posY = GameChar.getMyChar().y;
                            Service.getInstance().selectSkill(buffSkill.template.id);
                            // Unlike the revive path, the character walks to the member with
                            // moveTo instead of teleporting, after the skill is selected and
                            // before it is cast.
                            MapControl.moveTo(member.character.x, member.character.y);
                            Service.getInstance().castSkill();
                            buffSkill.lastUseTime = ModUtil.currentTime();
                            buffSkill.used = (AutoBuffTask.consts[2] != 0);
                            ModUtil.sleep(250L);
                            MapControl.moveTo(posX, posY);
                            return;
                        }
                    }
                }
            }
            // Reached only when no party member was revived or buffed this update; a dead
            // character is revived only if its name is in AutoSettings.resurrectList, using the
            // same teleport, revive and return steps.
            for (int n = AutoBuffTask.consts[0]; n < GameScreen.chars.size(); ++n) {
                final GameChar character = (GameChar)GameScreen.chars.elementAt(n);
                if (isNonPositive(character.hp) && isTrue(AutoSettings.resurrectList.contains(character.name) ? 1 : 0)) {
                    final Skill reviveSkill = findReadySkill(AutoBuffTask.consts[1]);
                    if (isNotNull(reviveSkill)) {
                        final int posX = GameChar.getMyChar().x;
                        final int posY = GameChar.getMyChar().y;
                        MapControl.teleport(character.x, character.y);
                        ModUtil.sleep(750L);
                        Service.getInstance().revive(character.charId);
                        reviveSkill.lastUseTime = ModUtil.currentTime();
                        reviveSkill.used = (AutoBuffTask.consts[2] != 0);
                        ModUtil.sleep(250L);
                        MapControl.moveTo(posX, posY);
                        return;
                    }
                }
            }
        }
        else {
            // Outside the recorded map or zone no skill is used this update; travelTo is asked to
            // go back.
            this.travelTo(super.mapId, super.zoneId);
        }
    }
    
    // a skill of the given type whose cooldown (plus a 300 ms margin) has passed
    private static Skill findReadySkill(final int type) {
        // Returns the first match in skill list order. Ready means the time since lastUseTime is
        // at least cooldown + 300, e.g. a 5000 ms cooldown needs 5300 ms. Returns null when no
        // skill of that type is ready.
        for (int i = AutoBuffTask.consts[0]; i < GameChar.getMyChar().skills.size(); ++i) {
            final Skill skill = (Skill)GameChar.getMyChar().skills.elementAt(i);
            if (isEqual(skill.template.type, type) && isNonNegative(compareCooldown(ModUtil.currentTime() - skill.lastUseTime, skill.cooldown + 300L))) {
                return skill;
            }
        }
        return null;
    }
    
    private static boolean isTrue(final int n) {
        return n != 0;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
    
    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }
    
    /**
     * Three-way compare of longs giving -1, 0 or 1; update treats only 1 as due.
     */
    private static int compareElapsed(final long n, final long n2) {
        return n < n2 ? -1 : n == n2 ? 0 : 1;
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static int compareCooldown(final long n, final long n2) {
        return n < n2 ? -1 : n == n2 ? 0 : 1;
    }
    
    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
}
