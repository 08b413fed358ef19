/**
 * PythonStyle is the Python language style: its name, comment and file prefixes, and compiler.
 */
public class PythonStyle implements LanguageStyle {
    public String getName() { return "Python"; }
    public String getCommentPrefix() { return "#"; }
    // The first line of a saved file; no source line of any style starts with '@'.
    public String getSourcePrefix() { return "@Python"; }
    public Compiler getCompiler() { return new Compiler(LanguageStyleManager.PYTHON_STYLE_CODE); }
} // end PythonStyle
