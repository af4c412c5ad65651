/*
 * Translates a JobOptions value into PJL commands appended to a PjlJob, mapping app-level option
 * strings onto the values the commands take. populateAttributes first adds a fixed head of
 * commands: code set, copies, colour model and n-up. It then adds one or two commands for each
 * optional setting that is non-null, in a fixed order, and returns the same job it was given. The
 * three private helpers turn a boolean, an int and a lowercase string into command keywords.
 */
package ipp.job;

import app.log.FileLogger;
import app.pjl.PjlJob;

import pjl.command.BindingCommand;
import pjl.command.CopiesCommand;
import pjl.command.DuplexCommand;
import pjl.command.HoldCommand;
import pjl.command.HoldKeyCommand;
import pjl.command.HoldTypeCommand;
import pjl.command.JobNameCommand;
import pjl.command.LColorModelCommand;
import pjl.command.LDuplicateHeldJobsCommand;
import pjl.command.LHolePunchModeCommand;
import pjl.command.LMultipageBorderCommand;
import pjl.command.LMultipagePrintCommand;
import pjl.command.LMultipageViewCommand;
import pjl.command.LPaperSourceCommand;
import pjl.command.LPunchCommand;
import pjl.command.LSeparatorSheetsCommand;
import pjl.command.LSeparatorSourceCommand;
import pjl.command.LStapleCommand;
import pjl.command.MediaTypeCommand;
import pjl.command.OrientationCommand;
import pjl.command.OutputBinCommand;
import pjl.command.PaperCommand;
import pjl.command.QuantityCommand;
import pjl.command.StringCodeSetCommand;
import pjl.command.UsernameCommand;

/**
 * Class that adds the commands for the job options to a job.
 */
public class IppRequestBuilder {

    /**
     * Mutates and returns the passed job, so callers may keep either reference. Null string
     * options are left out, while copies, color and n-up are always written, so unset builder
     * defaults (0, false, 0) still produce commands.
     */
    public static PjlJob populateAttributes(PjlJob job, JobOptions options) {

        job.addCommand(new StringCodeSetCommand("UTF8"));
        // The same copy count feeds both the quantity and the copies command; for example, 3
        // copies sets both to 3.
        job.addCommand(new QuantityCommand(options.getCopies()));
        job.addCommand(new CopiesCommand(options.getCopies()));
        job.addCommand(new LColorModelCommand(toColorValue(options.isColor())));
        job.addCommand(new LMultipagePrintCommand(toNupValue(options.getNup())));

        // Any orientation other than PORTRAIT, compared case-insensitively, is treated as
        // landscape: "reverse-landscape" emits LANDSCAPE with a LONGEDGE multipage view, and
        // "portrait" emits PORTRAIT with SHORTEDGE.
        if (options.getOrientation() != null) {
            if (options.getOrientation().equalsIgnoreCase("PORTRAIT")) {
                job.addCommand(new OrientationCommand("PORTRAIT"));
                job.addCommand(new LMultipageViewCommand("SHORTEDGE"));
            } else {
                job.addCommand(new OrientationCommand("LANDSCAPE"));
                job.addCommand(new LMultipageViewCommand("LONGEDGE"));
            }
        }

        if (options.getDuplex() != null) {
            // These comparisons are case-sensitive. OFF and SIMPLEX both turn duplex off, and any
            // other value, such as "LONGEDGE", turns duplex on and is passed unchanged as the
            // binding edge.
            if (options.getDuplex().equals("OFF")) {
                job.addCommand(new DuplexCommand("OFF"));
            } else if (options.getDuplex().equals("SIMPLEX")) {
                FileLogger.logUnfiltered("Duplex", "Simplex");
                job.addCommand(new DuplexCommand("OFF"));
            } else {
                job.addCommand(new DuplexCommand("ON"));
                job.addCommand(new BindingCommand(options.getDuplex()));
            }
        }

        if (options.getInputTray() != null) {
            job.addCommand(new LPaperSourceCommand(options.getInputTray()));
        }

        if (options.getMediaSize() != null) {
            job.addCommand(new PaperCommand(options.getMediaSize()));
        }

        if (options.getMediaType() != null) {
            job.addCommand(new MediaTypeCommand(options.getMediaType()));
        }

        // The multipage border is set to NONE whatever the options say.
        job.addCommand(new LMultipageBorderCommand("NONE"));

        if (options.getOutputBin() != null) {
            job.addCommand(new OutputBinCommand(options.getOutputBin()));
        }

        if (options.getStaple() != null) {
            // The null check matters here because toStapleValue switches on the string, and a
            // switch on a null String throws NullPointerException.
            job.addCommand(new LStapleCommand(toStapleValue(options.getStaple())));
        }

        if (options.getHolePunch() != null) {
            // Unlike duplex, OFF is matched case-insensitively here. Any other value turns
            // punching on and is forwarded as the punch mode.
            if (options.getHolePunch().equalsIgnoreCase("OFF")) {
                job.addCommand(new LPunchCommand("OFF"));
            } else {
                job.addCommand(new LPunchCommand("ON"));
                job.addCommand(new LHolePunchModeCommand(options.getHolePunch()));
            }
        }

        if (options.getSeparatorSheets() != null) {
            job.addCommand(new LSeparatorSheetsCommand(options.getSeparatorSheets()));
        }

        if (options.getSeparatorSource() != null) {
            job.addCommand(new LSeparatorSourceCommand(options.getSeparatorSource()));
        }

        if (options.getHold() != null) {
            job.addCommand(new HoldCommand(options.getHold()));
        }

        if (options.getHoldType() != null) {
            job.addCommand(new HoldTypeCommand(options.getHoldType()));
        }

        if (options.getDuplicateHeldJobs() != null) {
            job.addCommand(new LDuplicateHeldJobsCommand(options.getDuplicateHeldJobs()));
        }

        if (options.getJobName() != null) {
            job.addCommand(new JobNameCommand(options.getJobName()));
        }

        if (options.getUsername() != null) {
            job.addCommand(new UsernameCommand(options.getUsername()));
        }

        if (options.getHoldKey() != null) {
            job.addCommand(new HoldKeyCommand(options.getHoldKey()));
        }

        return job;
    }

    /**
     * true maps to CMYK and false to BLACK.
     */
    private static String toColorValue(boolean color) {
        if (color) {
            return "CMYK";
        } else {
            return "BLACK";
        }
    }

    /**
     * Only the listed sheet counts get an n-up keyword, so 4 gives "4UP". A count of 0 (the
     * builder default), 1, or an unlisted count such as 5 falls to OFF.
     */
    private static String toNupValue(int nup) {
        switch (nup) {
            case 2:
                return "2UP";
            case 3:
                return "3UP";
            case 4:
                return "4UP";
            case 6:
                return "6UP";
            case 9:
                return "9UP";
            case 12:
                return "12UP";
            case 16:
                return "16UP";
            default:
                return "OFF";
        }
    }

    /**
     * Keys are matched exactly in lower case: "left" gives LEFT, but "Left" or any unknown value
     * gives OFF.
     */
    private static String toStapleValue(String staple) {
        switch (staple) {
            case "bottom":
                return "BOTTOM";
            case "bottomdual":
                return "BOTTOMDUAL";
            case "left":
                return "LEFT";
            case "leftdual":
                return "LEFTDUAL";
            case "right":
                return "RIGHT";
            case "rightdual":
                return "RIGHTDUAL";
            case "top":
                return "TOP";
            case "topdual":
                return "TOPDUAL";
            case "front":
                return "FRONT";
            case "back":
                return "BACK";
            case "dual":
                return "DUAL";
            case "doubledual":
                return "DOUBLEDUAL";
            case "auto":
                return "AUTO";
            case "on":
                return "ON";
            default:
                return "OFF";
        }
    }
}
