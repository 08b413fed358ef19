/*
 * Translates the main text and the method text of one language style into a list of JerooProgram
 * instructions by recursive descent over a token list. compile scans each pane into parallel token
 * and line lists. The parsing methods then read tokens through pos and append instructions to
 * code. A condition is not emitted as code: it is kept as a tree on its jump-if-false instruction.
 * Method calls wait in calls and get their targets only after every method in the method pane is
 * registered, so a method may be called before it is defined. The instance fields hold the state
 * of one compile call and are reset at its start.
 */
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Compiler turns the main part and the jeroo methods, written in one of the three language styles,
 * into a JerooProgram. The first error found is thrown as a JerooException with its line and pane.
 */
public class Compiler {
    /**
     * The style codes index every per-style array below, so they must be 0, 1 and 2 in the order
     * Java, VB, Python.
     */
    private static final int JAVA = LanguageStyleManager.JAVA_STYLE_CODE, VB = LanguageStyleManager.VB_STYLE_CODE,
            PY = LanguageStyleManager.PYTHON_STYLE_CODE;
    // actions 0-5, sensors 6-12, directions 13-20
    private static final List<String> WORDS = List.of("hop", "pick", "plant", "toss", "give", "turn",
            "hasFlower", "isFacing", "isFlower", "isJeroo", "isNet", "isWater", "isClear",
            "NORTH", "EAST", "SOUTH", "WEST", "AHEAD", "RIGHT", "LEFT", "HERE");
    /**
     * Compass and relative values for WORDS entries 13 to 20, in the same order; dir subtracts 13,
     * so "SOUTH" at index 15 gives DIR[2].
     */
    private static final int[] DIR = {JerooConstants.NORTH, JerooConstants.EAST, JerooConstants.SOUTH,
        JerooConstants.WEST, JerooConstants.AHEAD, JerooConstants.RIGHT, JerooConstants.LEFT, JerooConstants.HERE};
    // argument kind of each action and sensor: 0 none, 1 hop count, else one direction of ALLOWED[kind]
    private static final String KIND = "1000230455555";
    /**
     * Indexed by argument kind. Each list is padded with spaces so that a contains(" " + word + "
     * ") test matches whole words only: "LEFT" matches kind 3 but "LEF" does not. Kinds 0 and 1
     * take no direction.
     */
    private static final String[] ALLOWED = {"", "", " AHEAD LEFT RIGHT ", " LEFT RIGHT ",
        " NORTH EAST SOUTH WEST ", " AHEAD LEFT RIGHT HERE "};
    // creation forms (n number, d direction) and the slots of {row, column, direction, flowers} they fill
    private static final List<String> FORMS = List.of("", "n", "nn", "nnd", "nnn", "nndn");
    /**
     * SLOTS[f] names the slot of each argument of FORMS[f]. For (2, 3, NORTH) the pattern "nnd" is
     * form 3, so slots 0, 1 and 2 get row 2, column 3 and NORTH, and flowers keep the default 0.
     */
    private static final String[] SLOTS = {"", "3", "01", "012", "013", "0123"};
    // tokens that are not source text are written <...>
    private static final String NL = "<the end of the line>", INDENT = "<an indented line>",
            DEDENT = "<less indentation>", EOF = "<the end of the text>";
    /**
     * Pseudo-tokens begin with '<', which no style lists as a sign, so they never collide with
     * source tokens. Java's ELIF is "-", a sign the Java scanner rejects, so in Java only "else
     * if" chains ifs. END is the token that must close each simple statement.
     */
    private static final String[] HEAD = {"method", "sub", "def"}, COMMENT = {"//", "'", "#"},
            SIGNS = {"(){};,.!=", "(),.=", "(),.:="}, ELIF = {"-", "elseif", "elif"}, END = {";", NL, NL};
    private static final String[][] LOGIC = {{"||", "&&", "!"}, {"or", "and", "not"}, {"or", "and", "not"}};

    /**
     * pane is the pane being scanned and parsed; pos is the index of the current token in toks.
     */
    private int style, pane, pos;
    private List<String> toks;
    /**
     * Source line of each token, kept parallel to toks.
     */
    private List<Integer> lines;
    /**
     * calls holds CALL instructions that are also in code; their targets are patched after all
     * methods are known.
     */
    private List<JerooProgram.Inst> code, calls;
    /**
     * Each method's name with the index of its first instruction; only the method pane adds to it.
     */
    private List<JumpAssociation> methods;
    /**
     * Names of the jeroos created so far in main; a jeroo may be used only after its creation
     * statement.
     */
    private Set<String> made;

    public Compiler(int styleCode) {
        style = styleCode;
    }

    /**
     * Returns the program or throws the first error. CODE_ERROR_FLAG is set true on any error and
     * false on success.
     */
    public JerooProgram compile(String mainText, String methodText) throws JerooException {
        code = new ArrayList<>();
        calls = new ArrayList<>();
        methods = new ArrayList<>();
        made = new HashSet<>();
        try {
            scan(mainText, JerooConstants.MAIN_PANE);
            if (style == PY) {
                while (!is(EOF)) stmt();
            } else {
                if (!is(HEAD[style]) || !toks.get(pos + 1).equals("main"))
                    throw err("No main found: the main part must begin with " + HEAD[style] + " main()", line());
                // Main is parsed as a method, but in the main pane it is not registered and gets
                // no RET; END follows its code instead.
                method();
                if (!is(EOF)) throw err("Unexpected " + q(text()) + " after the end of main", line());
            }
            emit(JerooProgram.END, 0);
            scan(methodText, JerooConstants.METHOD_PANE);
            while (!is(EOF)) method();
            // Resolved only now that every method is registered, so calls from main, or to methods
            // defined further down, find their targets.
            for (JerooProgram.Inst i : calls) {
                JumpAssociation m = find(i.what);
                if (m == null) throw new JerooException("There is no method named " + i.what, i.line,
                        JerooConstants.PANE_NAME[i.pane]);
                i.target = m.index;
            }
        } catch (JerooException e) {
            JerooFlagManager.getInstance().setFlag(JerooConstants.CODE_ERROR_FLAG, true);
            throw e;
        }
        JerooFlagManager.getInstance().setFlag(JerooConstants.CODE_ERROR_FLAG, false);
        return new JerooProgram(code);
    } // end compile

    // words, numbers and signs with their lines; NL ends each line (VB, Python), INDENT/DEDENT (Python)
    private void scan(String text, int pane) throws JerooException {
        // pos and the token lists are reset for each pane, so the method pane is parsed from a
        // fresh position.
        this.pane = pane;
        pos = 0;
        toks = new ArrayList<>();
        lines = new ArrayList<>();
        // Stack of open indentation widths, starting at column 0; only Python uses it.
        List<Integer> ind = new ArrayList<>(List.of(0));
        int n = 0;
        // The -1 limit keeps trailing empty lines. n counts every line, blank ones too, so
        // reported line numbers match the editor.
        for (String s : text.split("\n", -1)) {
            n++;
            int c = s.indexOf(COMMENT[style]);
            s = c < 0 ? s : s.substring(0, c);
            // Blank and comment-only lines yield no tokens, no NL and no indentation change.
            if (s.isBlank()) continue;
            if (style == PY) {
                // The width is the count of leading whitespace characters, so a tab counts as one.
                int w = s.length() - s.stripLeading().length();
                // A deeper line opens one level, and a shallower one closes levels until a width
                // on the stack matches. With [0, 4, 8], a width of 4 gives one DEDENT; a width of
                // 2 pops 8 and 4, then fails because 0 is not 2.
                if (w > ind.get(ind.size() - 1)) {
                    ind.add(w);
                    add(INDENT, n);
                }
                while (w < ind.get(ind.size() - 1)) {
                    ind.remove(ind.size() - 1);
                    add(DEDENT, n);
                }
                if (w != ind.get(ind.size() - 1)) throw err("The indentation of this line matches no line above it", n);
            }
            // The update i = j moves past each token, so continue on whitespace skips just that
            // character.
            for (int i = 0, j; i < s.length(); i = j) {
                char ch = s.charAt(i);
                j = i + 1;
                // A name or number begins with a letter or digit and may go on with underscores,
                // as in "my_jeroo2"; an underscore cannot start one.
                if (Character.isLetterOrDigit(ch)) {
                    while (j < s.length() && (Character.isLetterOrDigit(s.charAt(j)) || s.charAt(j) == '_')) j++;
                } else if (style == JAVA && (s.startsWith("&&", i) || s.startsWith("||", i))) {
                    j++;
                } else if (Character.isWhitespace(ch)) {
                    continue;
                } else if (SIGNS[style].indexOf(ch) < 0) {
                    throw err("Unknown sign " + ch, n);
                }
                String t = s.substring(i, j);
                // VB is case-insensitive. Tokens are lower-cased, and built-in words then get back
                // their WORDS spelling: "HASFLOWER" becomes "hasFlower" and "North" becomes
                // "NORTH".
                if (style == VB) {
                    t = t.toLowerCase();
                    for (String k : WORDS) if (k.equalsIgnoreCase(t)) t = k;
                }
                add(t, n);
            }
            // Java statements end with ';', so only VB and Python get a line-end token.
            if (style != JAVA) add(NL, n);
        }
        // Closes each indentation level still open at the end of the text, so the last block gets
        // its DEDENT.
        for (int i = 1; i < ind.size(); i++) add(DEDENT, n);
        add(EOF, n);
        add(EOF, n); // a look-ahead of one token never runs off the end
    } // end scan

    private void add(String t, int line) {
        toks.add(t);
        lines.add(line);
    }

    // Java/VB "method|sub name() body", Python "def name(self): body"
    private void method() throws JerooException {
        expect(HEAD[style]);
        int line = line();
        String n = word();
        if (pane == JerooConstants.METHOD_PANE) {
            if (find(n) != null) throw err("There are two methods named " + n, line);
            // code.size() before the body is compiled is the index of the method's first
            // instruction.
            methods.add(new JumpAssociation(code.size(), n));
        }
        expect("(");
        if (style == PY) expect("self");
        expect(")");
        // A Java method body must be in braces, although block alone would also take a single
        // statement.
        if (style == JAVA && !is("{")) expect("{");
        block();
        // "end sub" is read only in VB; Java and Python bodies are closed inside block.
        end("sub");
        // Method bodies end with RET; main ends with the END that compile emits.
        if (pane == JerooConstants.METHOD_PANE) emit(JerooProgram.RET, 0);
    } // end method

    // Java: { statements } or one statement; VB: lines up to end/else/elseif; Python: : and an indented block
    private void block() throws JerooException {
        // A Java if or while body may be one statement without braces.
        if (style == JAVA && !is("{")) {
            stmt();
            return;
        }
        // The opening token is "{" in Java and the end of the header line in VB; in Python it is
        // ':', followed by a new line and an indent.
        expect(style == JAVA ? "{" : style == VB ? NL : ":");
        if (style == PY) {
            expect(NL);
            expect(INDENT);
        }
        // A VB block stops at end, else or elseif and leaves that word for end or ifRest to read.
        while (!is(EOF) && !is("}") && !is(DEDENT) && !(style == VB && (is("end") || is("else") || is("elseif"))))
            stmt();
        if (style != VB) expect(style == JAVA ? "}" : DEDENT);
    } // end block

    // VB's "end if", "end while", "end sub" lines
    private void end(String w) throws JerooException {
        if (style == VB) {
            expect("end", w);
            expect(NL);
        }
    }

    private void stmt() throws JerooException {
        int line = line();
        if (accept("if")) {
            ifRest(line);
            // In VB a single "end if" closes the whole chain of elseif and else parts, because
            // ifRest calls itself along the chain.
            end("if");
        } else if (accept("while")) {
            // The closing JUMP goes back to top, the test itself, so the condition is checked
            // before each pass. With the test at 10 and a body at 11 and 12, the JUMP at 13
            // targets 10 and the test's false target is 14.
            int top = code.size();
            JerooProgram.Inst test = test(line, false);
            block();
            emit(JerooProgram.JUMP, 0).target = top;
            test.target = code.size();
            end("while");
        } else if (style == JAVA && is("{")) {
            block();
        } else {
            // Python creation is "name = Jeroo(...)" and is recognised by the "=" after the first
            // token; Java creation starts with "Jeroo" and VB creation with "dim".
            if (style == PY ? toks.get(pos + 1).equals("=") : is(style == JAVA ? "Jeroo" : "dim")) {
                create(line);
            } else {
                JerooProgram.Inst i = use(JerooProgram.ACT);
                code.add(i);
                // Calls are also kept aside so their targets can be set once every method is
                // known.
                if (i.op == JerooProgram.CALL) calls.add(i);
            }
            expect(END[style]);
        }
    } // end stmt

    // after if / else if: condition, block, then any else part
    private void ifRest(int line) throws JerooException {
        JerooProgram.Inst test = test(line, true);
        block();
        String t = text();
        if (t.equals("else") || t.equals(ELIF[style])) {
            // After the true branch, skip jumps over the else part, and the test's false target is
            // the instruction right after skip.
            JerooProgram.Inst skip = emit(JerooProgram.JUMP, 0);
            test.target = code.size();
            // Reads else or the elseif word; for Java "else if", accept below reads the if.
            pos++;
            line = line();
            if (t.equals(ELIF[style]) || style == JAVA && accept("if")) ifRest(line);
            else block();
            // Each skip in a chain ends at the same place, after the last part.
            skip.target = code.size();
        } else {
            test.target = code.size();
        }
    } // end ifRest

    // a jump past the block when the condition is false
    private JerooProgram.Inst test(int line, boolean isIf) throws JerooException {
        if (style == JAVA) expect("(");
        // The jump is emitted before its condition is parsed, so it comes ahead of the body; the
        // condition stays a tree in test.a.
        JerooProgram.Inst test = emit(JerooProgram.JF, line);
        test.a = cond(0);
        if (style == JAVA) expect(")");
        // VB needs "then" only after an if condition, since while has none; Python's ':' is read
        // by block.
        if (style == VB && isIf) expect("then");
        return test;
    }

    // level 0: or, 1: and, 2: not, parentheses, a sensor
    private JerooProgram.Inst cond(int level) throws JerooException {
        // Precedence from low to high is or, and, not, so "a or b and not c" gives OR(a, AND(b,
        // NOT(c))); repeated operators group to the left.
        if (level == 2) {
            if (accept(LOGIC[style][2])) return node(JerooProgram.NOT, cond(2), null);
            if (!accept("(")) return use(JerooProgram.SENSE);
            JerooProgram.Inst a = cond(0);
            expect(")");
            return a;
        }
        // Node ops are OR at level 0 and OR - 1 at level 1, the level whose word in LOGIC is
        // "and".
        JerooProgram.Inst a = cond(level + 1);
        while (accept(LOGIC[style][level])) a = node(JerooProgram.OR - level, a, cond(level + 1));
        return a;
    }

    private JerooProgram.Inst node(int op, JerooProgram.Inst a, JerooProgram.Inst b) {
        JerooProgram.Inst n = new JerooProgram.Inst(op, pane, 0);
        n.a = a;
        n.b = b;
        return n;
    }

    private void create(int line) throws JerooException {
        if (pane != JerooConstants.MAIN_PANE) throw err("A jeroo can only be created in the main part", line);
        // For Java and VB, pos is at the creation keyword, which is skipped; for Python it is
        // already at the name.
        if (style != PY) pos++;
        String n = word();
        if (made.contains(n)) throw err("There is already a jeroo named " + n, line);
        if (style == VB) expect("as", "jeroo");
        expect("=");
        if (style != PY) expect("new");
        expect(style == VB ? "jeroo" : "Jeroo");
        List<String> a = args();
        String p = "";
        // Each argument becomes n for a number, d for a compass word and ? for anything else; a ?
        // matches no form.
        for (String s : a) p += num(s) >= 0 ? "n" : ALLOWED[4].contains(" " + s + " ") ? "d" : "?";
        int f = FORMS.indexOf(p);
        if (f < 0) throw err("A new Jeroo takes (), (flowers), (row, column), (row, column, direction), "
                + "(row, column, flowers) or (row, column, direction, flowers)", line);
        JerooProgram.Inst i = emit(JerooProgram.CREATE, line);
        i.who = n;
        // Defaults are row 0, column 0, facing EAST and no flowers; only the slots that the form
        // names are overwritten.
        i.v = new int[] {0, 0, JerooConstants.EAST, 0};
        for (int x = 0; x < p.length(); x++)
            i.v[SLOTS[f].charAt(x) - '0'] = p.charAt(x) == 'n' ? num(a.get(x)) : dir(a.get(x));
        // The name joins made only after the whole statement has been checked.
        made.add(n);
    } // end create

    // [jeroo.] action, sensor (op SENSE) or method call, with its arguments checked
    private JerooProgram.Inst use(int op) throws JerooException {
        String who = null;
        if (pane == JerooConstants.MAIN_PANE) {
            // In main, every action or sensor names its jeroo, and that jeroo must already be in
            // made.
            who = word();
            if (is("(")) throw err("In the main part, name the jeroo that acts, as in ann." + who + "()", line());
            if (!made.contains(who)) throw err(q(who) + " is not a jeroo created before this line", line());
            expect(".");
        } else if (style == PY) {
            expect("self");
            expect(".");
        } else if (toks.get(pos + 1).equals(".")) {
            throw err("In a Jeroo method, leave out the jeroo's name: calls act on the jeroo that runs the method", line());
        }
        // k is the WORDS index of the word, or -1 for any other name, which is then taken as a
        // method call.
        int line = line(), k = WORDS.indexOf(text());
        String w = word();
        boolean sense = op == JerooProgram.SENSE;
        // A sensor must have an index of 6 to 12, and an action 0 to 5 or -1. Direction words are
        // rejected either way, and a method cannot be used as a sensor.
        if (sense ? k < 6 || k > 12 : k > 5)
            throw err(q(w) + (sense ? " is not a sensor" : " is not an action or method"), line);
        JerooProgram.Inst i = new JerooProgram.Inst(k < 0 ? JerooProgram.CALL : op, pane, line);
        i.who = who;
        i.what = w;
        i.k = k;
        List<String> a = args();
        // Method calls take no arguments. Otherwise the kind comes from KIND: hop (index 0) has
        // kind 1 and turn (index 5) has kind 3.
        int kind = k < 0 ? 0 : KIND.charAt(k) - '0';
        if (kind < 2 && a.size() > kind)
            throw err(w + (kind == 0 ? " takes no arguments" : " takes at most one number"), line);
        // hop with no argument hops once; hop(0) or a non-number argument fails.
        if (kind == 1 && (i.arg = a.isEmpty() ? 1 : num(a.get(0))) < 1)
            throw err(w + " needs a whole number of at least 1", line);
        if (kind > 1) {
            // Exactly one argument is allowed, and it must be a whole word in ALLOWED[kind]; the
            // message lists that set, such as " LEFT RIGHT" for turn.
            if (a.size() != 1 || !ALLOWED[kind].contains(" " + a.get(0) + " "))
                throw err(w + " needs one of these directions:" + ALLOWED[kind].stripTrailing(), line);
            i.arg = dir(a.get(0));
        }
        return i;
    } // end use

    // ( word or number, ... )
    private List<String> args() throws JerooException {
        // Returns the raw tokens between the parentheses, or an empty list for "()".
        List<String> a = new ArrayList<>();
        expect("(");
        while (!accept(")")) {
            // Arguments must be separated by commas. Without one, expect(")") throws, since ")"
            // was just not found.
            if (!a.isEmpty() && !accept(",")) expect(")");
            // Here expect serves only to throw. After a comma no token equals "a number or
            // direction", so "(1,)" fails with that message.
            if (!Character.isLetterOrDigit(text().charAt(0))) expect(a.isEmpty() ? ")" : "a number or direction");
            a.add(toks.get(pos++));
        }
        return a;
    }

    private JerooProgram.Inst emit(int op, int line) {
        // JUMP, RET and END get the dummy pane instead of a source pane.
        boolean dummy = op == JerooProgram.JUMP || op == JerooProgram.RET || op == JerooProgram.END;
        JerooProgram.Inst i = new JerooProgram.Inst(op, dummy ? JerooConstants.DUMMY_INST_PANE : pane, line);
        code.add(i);
        return i;
    }

    private JumpAssociation find(String name) {
        for (JumpAssociation m : methods) if (m.identifier.equals(name)) return m;
        return null;
    }

    private static int num(String s) {
        // At most nine digits, so parseInt cannot overflow. Anything else gives -1, so 0 counts as
        // a number but a ten-digit value does not.
        return s.matches("\\d{1,9}") ? Integer.parseInt(s) : -1;
    }

    private static int dir(String s) {
        // Called only on words already checked to be directions; any other word would index
        // outside DIR.
        return DIR[WORDS.indexOf(s) - 13];
    }

    private String word() throws JerooException {
        // A name starts with a letter. Pseudo-tokens start with '<', so an end of line is reported
        // as "Expected a name but found the end of the line".
        if (!Character.isLetter(text().charAt(0))) throw err("Expected a name but found " + q(text()), line());
        return toks.get(pos++);
    }

    private void expect(String... w) throws JerooException {
        // Reads the words in order. The error line is that of the token before pos, so a missing
        // ';' is reported on the statement's own line.
        for (int i = 0; i < w.length; i++)
            if (!accept(w[i])) throw err("Missing " + q(String.join(" ", w)) + (i > 0 ? "" : " before " + q(text())),
                    lines.get(Math.max(pos - 1, 0)));
    }

    private boolean is(String t) {
        return toks.get(pos).equals(t);
    }

    private boolean accept(String t) {
        // Advances only on a match; ++pos > 0 is always true.
        return is(t) && ++pos > 0;
    }

    private String text() {
        return toks.get(pos);
    }

    private int line() {
        return lines.get(pos);
    }

    private static String q(String t) {
        // Pseudo-tokens are shown without their brackets and source tokens in quotes.
        return t.startsWith("<") ? t.substring(1, t.length() - 1) : "\"" + t + "\"";
    }

    private JerooException err(String details, int line) {
        return new JerooException(details, line, JerooConstants.PANE_NAME[pane]);
    }
} // end Compiler
