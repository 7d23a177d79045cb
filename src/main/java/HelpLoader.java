/**
 * Wraps the help resource in a TextReader; on failure it prints the error and helpText stays null.
 */
public class HelpLoader
{
    TextReader helpText;

    public HelpLoader()
    {
        try
        {
        	helpText = new TextReader(this.getClass().getResourceAsStream("/Help.txt"),"Unicode");
        }
        catch (Exception e)
        {
            System.out.println(e.toString());
        }
    }




}
