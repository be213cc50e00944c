/**
 * A skill as a character class lists it (CharClass.skills).
 */
public final class SkillTemplate {
}
