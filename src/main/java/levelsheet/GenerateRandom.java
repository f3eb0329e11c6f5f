package levelsheet;

import java.util.Random;

public class GenerateRandom {
    private static final Random random = new Random();

    /**
     * A number from 0 to n-1, each equally likely.
     */
    public static int getRandom(int n) {
        return random.nextInt(n);
    }
}
