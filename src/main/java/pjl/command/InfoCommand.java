package pjl.command;

import app.printer.protocol.GalriViaField;

/**
 * Represents a PJL command that fetches information from the printer.
 *
 */
public class InfoCommand extends PjlCommand
{
        /**
         * Constructs a <code>InfoCommand</code> object.
         *
         * @param category type of information sought with the INFO command
         * @throws IllegalArgumentException if <code>category</code> 
         *     is null
         */
        public InfoCommand()
        {
                this(new GalriViaField("VARIABLES"));
        }

        protected InfoCommand(GalriViaField category)
        throws IllegalArgumentException
        {
                // The name must go to super first, so a null category is only rejected after the
                // name check.
                super("INFO");

                // category must not be null
                if(category == null) {
                	throw new IllegalArgumentException("category is invalid");
                }

                this.category = category;
        }

        @Override
        public String toString()
        {
                // category is rendered through its toString, e.g. "@PJL INFO " + category + "\n",
                // with one trailing newline.
                return "@PJL INFO " + category + "\n";
        }
        
        /*
         * Category of the information requested.
         */
        private GalriViaField category;
}
