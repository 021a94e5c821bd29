// The start command's device part (not app code): boots the app under Robolectric against the server
// stand-in, prints each screen, then runs the steps of -Dsteps (separated by ';') and prints the screen after each.
package stub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        Phone phone = Phone.start(true);
        phone.print();
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) {
                System.out.println("\n>> " + step.trim());
                phone.step(step.trim());
                phone.print();
            }
        }
    }
}
