import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JerooProgram is a compiled program, a list of instructions that runs one statement at a time.
 */
public class JerooProgram {
    static final int CREATE = 0, ACT = 1, JF = 2, CALL = 3, JUMP = 4, RET = 5, END = 6,
            SENSE = 7, NOT = 8, AND = 9, OR = 10;

    /**
     * One instruction, or a node of a condition tree (SENSE, NOT, AND, OR).
     */
    static class Inst {
        int op, pane, line, k, arg, target; // k: action or sensor index; arg: direction or hop count
        int[] v;                            // a creation's row, column, direction, flowers
        String who, what;                   // the jeroo (null: the one running the method); the method
        Inst a, b;                          // a JF's condition; the operands of NOT, AND, OR

        Inst(int op, int pane, int line) {
            this.op = op;
            this.pane = pane;
            this.line = line;
        }
    } // end Inst

    private List<Inst> code;
    private Island island;
    private int pc, hops;
    private Map<String, Jeroo> jeroos = new HashMap<>();
    // the call frames: return index and the jeroo that runs the method
    private List<Integer> returns = new ArrayList<>();
    private List<Jeroo> selves = new ArrayList<>();

    JerooProgram(List<Inst> code) {
        this.code = code;
    }

    public void start(Island island) {
        this.island = island;
        pc = hops = 0;
        jeroos.clear();
        returns.clear();
        selves.clear();
    }

    // runs the jumps and returns up to the next statement: {pane, line}, or null at the end
    public int[] nextLine() {
        Inst i;
        while ((i = code.get(pc)).pane == JerooConstants.DUMMY_INST_PANE) {
            if (i.op == END) return null;
            if (i.op == JUMP) {
                pc = i.target;
            } else {
                pc = returns.remove(returns.size() - 1);
                selves.remove(selves.size() - 1);
            }
        }
        return new int[] {i.pane, i.line};
    }

    public void step() throws JerooException {
        if (nextLine() == null) return;
        Inst i = code.get(pc);
        try {
            Jeroo j;
            switch (i.op) {
            case CREATE:
                int n = jeroos.size();
                if (n == JerooConstants.MAX_JEROOS)
                    throw new JerooException(i.who + " would be a fifth jeroo, but at most " + n + " can live on the island");
                JerooNameTable.getInstance().addName(n, i.who);
                j = new Jeroo(island, n, i.v[0], i.v[1], i.v[2], i.v[3]);
                jeroos.put(i.who, j);
                JerooStatusInformation.getInstance().addJeroo(j);
                break;
            case ACT:
                j = jeroo(i.who);
                switch (i.k) {
                case 0:
                    j.hop();
                    if (++hops < i.arg) return;
                    hops = 0;
                    break;
                case 1: j.pick(); break;
                case 2: j.plant(); break;
                case 3: j.toss(); break;
                case 4: j.give(i.arg); break;
                default: j.turn(i.arg);
                }
                break;
            case JF:
                pc = test(i.a) ? pc + 1 : i.target;
                return;
            default: // CALL
                selves.add(jeroo(i.who));
                returns.add(pc + 1);
                pc = i.target;
                return;
            }
            pc++;
        } catch (JerooException e) {
            e.setLineNum(i.line);
            e.setPane(JerooConstants.PANE_NAME[i.pane]);
            throw e;
        }
    } // end step

    private boolean test(Inst c) throws JerooException {
        switch (c.op) {
        case NOT: return !test(c.a);
        case AND: return test(c.a) && test(c.b);
        case OR: return test(c.a) || test(c.b);
        }
        Jeroo j = jeroo(c.who);
        switch (c.k) {
        case 6: return j.hasFlower();
        case 7: return j.isFacing(c.arg);
        case 8: return j.isFlower(c.arg);
        case 9: return j.isJeroo(c.arg);
        case 10: return j.isNet(c.arg);
        case 11: return j.isWater(c.arg);
        default: return j.isClear(c.arg);
        }
    } // end test

    private Jeroo jeroo(String who) throws JerooException {
        Jeroo j = who == null ? selves.get(selves.size() - 1) : jeroos.get(who);
        if (j == null) throw new JerooException(who + " has not been created yet");
        return j;
    }
} // end JerooProgram
