package unnamed;

/**
 * Names the aging template in assets that FaceppModel merges into the user's photo.
 */
public class EffectUtils {

    private static final String[] ETHNICITIES = {"white", "asian", "black"};

    /**
     * Gender 1 is male and 2 is female; ethnicity 1 is white, 2 is asian and 3 is black; levels
     * 1 to 3 are ages 40, 60 and 80. Level 0 merges the photo with itself, so it names level 1's
     * template. For example (2, 3, 2) gives "aging/female_black_60.jpg".
     */
    public static String effectPath(int gender, int ethnicity, int level) {
        return "aging/" + (gender == 2 ? "female" : "male") + "_" + ETHNICITIES[ethnicity - 1]
                + "_" + (20 + 20 * Math.max(level, 1)) + ".jpg";
    }
}
