public class JerooException extends Exception {
    private int lineNum;
    private String pane;

    public JerooException(String details,int lineNum,String pane) {
         super(details);
         this.lineNum=lineNum;
         this.pane=pane;
    }
    /**
     * Line 0 and a null pane mean no source location is known yet; the setters can add one later.
     */
    public JerooException(String details) {
        super(details);
        this.lineNum=0;
        this.pane=null;
    }

    public int getLineNum() { return lineNum; }
    public String getPane() { return pane; }

    public void setLineNum(int lineNum)   { this.lineNum=lineNum; }
    public void setPane(String pane)      { this.pane=pane;}
} //end JerooException
