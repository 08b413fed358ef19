/**
 * VBStyle is the VB language style: its name, comment and file prefixes, and compiler.
 */
public class VBStyle implements LanguageStyle {
    public String getName() { return "VB"; }
    public String getCommentPrefix() { return "'"; }
    // The first line of a saved file; no source line of any style starts with '@'.
    public String getSourcePrefix() { return "@VB"; }
    public Compiler getCompiler() { return new Compiler(LanguageStyleManager.VB_STYLE_CODE); }
} // end VBStyle
