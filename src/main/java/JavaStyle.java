/**
 * JavaStyle is the Java language style: its name, comment and file prefixes, and compiler.
 */
public class JavaStyle implements LanguageStyle {
    public String getName() { return "Java"; }
    public String getCommentPrefix() { return "//"; }
    // The first line of a saved file; no source line of any style starts with '@'.
    public String getSourcePrefix() { return "@Java"; }
    public Compiler getCompiler() { return new Compiler(LanguageStyleManager.JAVA_STYLE_CODE); }
} // end JavaStyle
