/**
 * Class JumpAssociation associates an identifier with an index.
 */
public class JumpAssociation {

    public int index;
    public String identifier;
    
    /**
     * Stores both values as given, without checks.
     */
    public JumpAssociation(int index, String identifier) {
        this.index = index;
        this.identifier = identifier;
    }
    
}
