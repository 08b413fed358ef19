/**
 * Interface LanguageStyle provides the means for source code formatting based
 * on programming language nuances.
 */
public interface LanguageStyle {
    public String getName();
    public String getCommentPrefix();
    /**
     * This string is written as the first line of saved files and matched against that line when a
     * file is opened.
     */
    public String getSourcePrefix();
    public Compiler getCompiler();
}
