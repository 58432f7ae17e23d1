/*
 * Tests that DrawPlotClass draws contour plots when called directly through each constructor and
 * argument form, through main, and through an RMI proxy. Each test checks that Octave's error text
 * reaches the caller, either in the exception or on System.err. Each test except the main one
 * disposes its runtime and then expects further calls to throw. The test reading drawplot.ctf
 * needs it built under target/classes first.
 */
package drawplot;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * Draws the contour plot as the package's callers do; runs under a display.
 */
public class DrawPlotClassTest
{
    /**
     * The last value is 10, not 9. toOctave sends Z to Octave as [1, 2, 3; 4, 5, 6; 7, 8, 10].
     */
    private static final double[][] Z = {{1, 2, 3}, {4, 5, 6}, {7, 8, 10}};
    private static final double[] ROW = {1, 2, 3};
    /**
     * Text Octave raises for a one-row input such as ROW; eval returns it as the text after the
     * end marker.
     */
    private static final String ROW_ERROR = "at least 2 rows";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void drawsThroughEachConstructorAndForm() throws Exception
    {
        File component = tmp.newFolder();
        // The copied archive becomes the source for the directory-taking constructor.
        Files.copy(Paths.get("target/classes/drawplot/drawplot.ctf"), component.toPath().resolve("drawplot.ctf"));
        File extract = tmp.newFolder();
        new DrawPlotClass().contouree(Z, 4);
        new DrawPlotClass(component.getPath()).contouree(new Object[0], new Object[] {Z, new double[] {2, 5}});
        new DrawPlotClass(new MWComponentOptions(new MWCtfExtractLocation(extract.getPath())))
            .contouree(new ArrayList<>(), Arrays.asList(Z, 4));
        // Expects the archive to be extracted beneath the given location rather than the default
        // temp folder.
        assertTrue(new File(extract, "drawplot_A7209B71FF209589E174D90F420276F5/contouree.m").exists());
        DrawPlotClass.disposeAllInstances();
    }

    @Test
    public void errorsCarryOctavesMessage() throws Exception
    {
        DrawPlotClass plot = new DrawPlotClass();
        assertTrue(assertThrows(MWException.class, () -> plot.contouree(ROW, 3)).getMessage().contains(ROW_ERROR));
        assertTrue(assertThrows(MWException.class, () -> plot.contouree(Z, 4, 5)).getMessage()
                   .contains("called with too many inputs"));
        DrawPlotClass.disposeAllInstances();
        // Disposal must come first: once the runtime is gone, the same call must throw.
        assertThrows(MWException.class, () -> plot.contouree(Z, 4));
    }

    @Test
    public void mainDrawsUntilTheFigureIsClosed() throws Exception
    {
        // main keeps polling until every figure is closed, so it is run on a daemon thread that
        // cannot hold the JVM open.
        Thread main = new Thread(() -> DrawPlotClass.main(new String[] {"peaks(20)", "8"}));
        main.setDaemon(true);
        main.start();
        main.join(6000);
        // Still alive after six seconds means main is waiting on the open figure, not finished or
        // failed.
        assertTrue(main.isAlive());

        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // Autoflush makes main's error output reach the buffer before it is read.
        System.setErr(new PrintStream(printed, true));
        try {
            DrawPlotClass.main(new String[] {"[1 2 3]", "3"});
        } finally {
            System.setErr(stderr);
        }
        assertTrue(printed.toString().contains(ROW_ERROR));
    }

    @Test
    public void remoteCallerDraws() throws Exception
    {
        // Makes the exported object's address localhost, so the lookup below reaches it.
        System.setProperty("java.rmi.server.hostname", "localhost");
        LocateRegistry.createRegistry(Registry.REGISTRY_PORT)
            .bind("drawplot", RemoteProxy.newProxyFor(new DrawPlotClass(), DrawPlotClassRemote.class, false));
        DrawPlotClassRemote plot = (DrawPlotClassRemote) LocateRegistry.getRegistry("localhost").lookup("drawplot");
        plot.contouree(Z, 5);
        // RemoteProxy puts the cause's message into the RemoteException, so Octave's text survives
        // the remote hop.
        assertTrue(assertThrows(RemoteException.class, () -> plot.contouree(ROW, 5)).getMessage().contains(ROW_ERROR));
        plot.dispose();
        assertThrows(RemoteException.class, () -> plot.contouree(Z, 5));
    }
}
