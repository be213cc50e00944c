public class AutoBuffTask extends AutoTask
{
    private boolean hasBuff;
    private boolean hasHs;
    private long lastCheckTime;
    private static int[] consts;
    
    static {
        (AutoBuffTask.consts = new int[4])[0] = (174 + 49 - 179 + 135 ^ 1 + 95 - 31 + 77) & (79 + 163 - 230 + 155 ^ 59 + 45 - 50 + 100 ^ -" ".length());
        AutoBuffTask.consts[1] = 19 + 20 - -76 + 59 ^ 86 + 12 - -33 + 39;
        AutoBuffTask.consts[2] = " ".length();
        AutoBuffTask.consts[3] = "  ".length();
    }
    
    public AutoBuffTask(final boolean hasBuff, final boolean hasHs) {
        super.init();
        super.targetMap = GameScreen.mapId;
        super.targetZone = GameScreen.zoneId;
        this.hasBuff = hasBuff;
        this.hasHs = hasHs;
    }
    
    @Override
    public String getDescription() {
        if (isTrue(this.hasBuff ? 1 : 0) && isTrue(this.hasHs ? 1 : 0)) {
            return "Auto Buff & HS";
        }
        if (isTrue(this.hasBuff ? 1 : 0)) {
            return "Auto Buff";
        }
        return "Auto HS";
    }
    
    @Override
    public void act() {
        if (isTrue(isNotNull(GameCharacter.getInstance()) ? 1 : 0)) {
            this.setActive(AutoBuffTask.consts[0] != 0);
            return;
        }
        if (isEqual(GameScreen.mapId, super.targetMap) && !isNotEqual(GameScreen.zoneId, super.targetZone)) {
            if (isPositive(compareElapsed(Util.now() - this.lastCheckTime, 30000L))) {
                Service.getInstance().refresh();
                this.lastCheckTime = Util.now();
            }
            for (int i = AutoBuffTask.consts[0]; i < GameWorld.partyMembers.size(); ++i) {
                final PartyMember member = (PartyMember)GameWorld.partyMembers.elementAt(i);
                if (isNotNull(member.character)) {
                    if (isNonPositive(member.character.progress) && isTrue(this.hasHs ? 1 : 0)) {
                        // revive a fallen party member, then return to the previous spot
                        final Skill reviveSkill = findReadySkill(AutoBuffTask.consts[1]);
                        if (isNotNull(reviveSkill)) {
                            final int posX = GameCharacter.getInstance().posX;
                            final int posY = GameCharacter.getInstance().posY;
                            GameScreen.teleport(member.character.posX, member.character.posY);
                            GameUtils.sleep(750L);
                            Service.getInstance().revive(member.charId);
                            reviveSkill.lastUseTime = GameUtils.currentTime();
                            reviveSkill.used = (AutoBuffTask.consts[2] != 0);
                            GameUtils.sleep(250L);
                            GameScreen.moveTo(posX, posY);
                            return;
                        }
                    }
                    else if (isTrue(this.hasBuff ? 1 : 0)) {
                        // buff is only cast on the first party member
                        final Skill buffSkill = findReadySkill(AutoBuffTask.consts[3]);
                        if (isNotNull(buffSkill) && isZero(i)) {
                            final int posX2 = GameCharacter.getInstance().posX;
                            final int posY2 = GameCharacter.getInstance().posY;
                            Service.getInstance().selectSkill(buffSkill.template.id);
                            GameScreen.moveTo(member.character.posX, member.character.posY);
                            Service.getInstance().castSkill();
                            buffSkill.lastUseTime = GameUtils.currentTime();
                            buffSkill.used = (AutoBuffTask.consts[2] != 0);
                            GameUtils.sleep(250L);
                            GameScreen.moveTo(posX2, posY2);
                            return;
                        }
                    }
                }
            }
            for (int n = AutoBuffTask.consts[0]; n < GameWorld.characters.size(); ++n) {
                final GameCharacter character = (GameCharacter)GameWorld.characters.elementAt(n);
                if (isNonPositive(character.progress) && isTrue(Settings.reviveNames.contains(character.label2) ? 1 : 0)) {
                    final Skill reviveSkill = findReadySkill(AutoBuffTask.consts[1]);
                    if (isNotNull(reviveSkill)) {
                        final int posX3 = GameCharacter.getInstance().posX;
                        final int posY3 = GameCharacter.getInstance().posY;
                        GameScreen.teleport(character.posX, character.posY);
                        GameUtils.sleep(750L);
                        Service.getInstance().revive(character.cooldown);
                        reviveSkill.lastUseTime = GameUtils.currentTime();
                        reviveSkill.used = (AutoBuffTask.consts[2] != 0);
                        GameUtils.sleep(250L);
                        GameScreen.moveTo(posX3, posY3);
                        return;
                    }
                }
            }
        }
        else {
            this.travelTo(super.targetMap, super.targetZone);
        }
    }
    
    // a skill of the given type whose cooldown (plus a 300 ms margin) has passed
    private static Skill findReadySkill(final int type) {
        for (int i = AutoBuffTask.consts[0]; i < GameCharacter.getInstance().actorList.size(); ++i) {
            final Skill skill = (Skill)GameCharacter.getInstance().actorList.elementAt(i);
            if (isEqual(skill.template.type, type) && isNonNegative(compareCooldown(GameUtils.currentTime() - skill.lastUseTime, skill.cooldown + 300L))) {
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
