package androidutil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The shell runner that the root check rests on. */
public class RootShellTest {

    @Test(timeout = 20000)
    public void outputLargerThanThePipeBufferIsReadWithoutHanging() {
        RootShell.CommandResult result = RootShell.runCommand("yes line | head -n 50000", false);
        assertEquals(0, result.result);
    }
}
