/*
 * Compiles and runs Jeroo programs in each of the three styles, indexed 0 Java, 1 VB and 2 Python,
 * and checks the outcome on an Island. It also checks that compile and run-time errors report the
 * right line and pane, where pane 0 is main and pane 1 is methods. The run helper clears the
 * shared name table and status between runs, because those are singletons.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class CompilerTest {
    // the example of the language description in the Java, VB and Python styles
    static final String[] MAIN = {
        "method main() {\nJeroo ann = new Jeroo(2, 3, EAST, 1);\nann.hop(2);\nif (ann.isFlower(AHEAD)) {\nann.hop();\n"
            + "ann.pick();\n} else if (ann.isNet(AHEAD)) {\nann.toss();\n} else {\nann.turn(LEFT);\n}\n"
            + "while (!ann.isWater(AHEAD) && ann.hasFlower()) ann.hop(); // on\nann.pickRow();\n}",
        "Sub Main()\ndim ann as jeroo = new Jeroo(2, 3, east, 1)\nann.hop(2)\nif ann.isFlower(AHEAD) then\nann.hop()\n"
            + "ann.pick()\nelseif ann.isNet(AHEAD) then\nann.toss()\nelse ' left\nann.turn(LEFT)\nEnd If\n"
            + "while not ann.isWater(AHEAD) and ann.hasFlower()\nann.hop()\nend while\nann.pickRow()\nend sub",
        "ann = Jeroo(2, 3, EAST, 1)\nann.hop(2)\nif ann.isFlower(AHEAD):\n    ann.hop()\n    ann.pick()\n"
            + "elif ann.isNet(AHEAD):\n    ann.toss()\nelse:\n    ann.turn(LEFT)\n\n"
            + "while not ann.isWater(AHEAD) and ann.hasFlower():\n    ann.hop()\nann.pickRow()"};
    static final String[] METHODS = {
        "method pickRow() { while (isFlower(AHEAD)) { hop(); pick(); } }",
        "sub pickRow()\nwhile isFlower(AHEAD)\nhop()\npick()\nend while\nend sub",
        "def pickRow(self):\n    while self.isFlower(AHEAD):\n        self.hop()\n        self.pick()"};

    static void run(int style, String main, String methods, Island island) throws JerooException {
        // The program is compiled before the singletons are reset, and the name table is cleared
        // only after compiling.
        JerooProgram p = new Compiler(style).compile(main, methods);
        JerooNameTable.getInstance().clear();
        JerooStatusInformation.getInstance().reset();
        p.start(island);
        while (p.nextLine() != null) p.step();
    }

    @Test
    public void exampleRunsInEveryStyle() throws JerooException {
        new JerooResourceManager().setImagePath();
        // Trace for each style: ann starts at (2,3) facing east with 1 flower and hops 2 to (2,5).
        // The flower is ahead, so she hops to (2,6) and picks it, holding 2 flowers. The while
        // loop hops her to (2,7) and then (2,8), where water at (2,9) stops it. pickRow then sees
        // no flower ahead.
        for (int s = 0; s < 3; s++) {
            Island is = new Island();
            is.setCell(2, 6, Island.FLOWER);
            is.setCell(2, 9, Island.WATER);
            run(s, MAIN[s], METHODS[s], is);
            assertEquals(2, is.getJeroo(2, 8).getFlowers());
            assertEquals(Island.LAND, is.getCell(2, 6));
            assertFalse(JerooFlagManager.getInstance().isSet(JerooConstants.CODE_ERROR_FLAG));
        }
        // dim is a VB keyword, and Python must still accept it as a name.
        run(2, "dim = Jeroo()\ndim.hop()", "", new Island()); // a Python jeroo may be named dim
    }

    static void fails(int style, String main, String methods, int line, int pane) {
        try {
            new Compiler(style).compile(main, methods);
            fail();
        } catch (JerooException e) {
            // The message is passed as the assertion text, so a failed check shows the compiler's
            // wording.
            assertEquals(e.getMessage(), line, e.getLineNum());
            assertEquals(JerooConstants.PANE_NAME[pane], e.getPane());
            assertTrue(JerooFlagManager.getInstance().isSet(JerooConstants.CODE_ERROR_FLAG));
        }
    }

    @Test
    public void compileErrorsNamePaneAndLine() {
        fails(0, "method main() {\nJeroo a = new Jeroo();\nif (a.hasFlower() {\na.hop();\n}\n}", "", 3, 0);
        fails(0, MAIN[0].replace("LEFT", "AHEAD"), METHODS[0], 10, 0);
        fails(0, MAIN[0], "method pickRow() {\nhop();\njump();\n}", 3, 1);
        fails(0, "method main() {\nann.hop();\n}", "", 2, 0);
        fails(0, "method main() {\nJeroo a = new Jeroo(1,)2);\n}", "", 2, 0);
        fails(1, "", "", 1, 0);
        fails(1, "sub main()\ndim a as jeroo = new jeroo()\nif a.hasFlower() then\na.hop()\nend sub", "", 5, 0);
        fails(1, MAIN[1], METHODS[1] + "\n" + METHODS[1], 7, 1);
        fails(2, "a = Jeroo()\nif a.hasFlower()\n    a.hop()", "", 2, 0);
        fails(2, "a = Jeroo()\na.hop()\n  a.hop()", "", 3, 0);
        fails(2, "a = Jeroo(1, 2, 3, 4)", "", 1, 0);
        fails(2, "a = Jeroo()", "def f(self):\n    a = Jeroo()", 2, 1);
    }

    static void runFails(int style, String main, String methods, String name, int line, int pane) {
        try {
            run(style, main, methods, new Island());
            fail();
        } catch (JerooException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(name));
            assertEquals(line, e.getLineNum());
            assertEquals(JerooConstants.PANE_NAME[pane], e.getPane());
        }
    }

    @Test
    public void runtimeErrorsNameJerooPaneAndLine() {
        runFails(2, "kim = Jeroo(0, 0, NORTH)\nkim.go()", "def go(self):\n    self.hop()", "kim", 2, 1);
        String m = "method main() {\n";
        for (int i = 0; i < 5; i++) m += "Jeroo j" + i + " = new Jeroo(" + i + ", 0);\n";
        runFails(0, m + "}", "", "j4", 6, 0);
    }
}
