package drawplot;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Provides the interface for calling the contouree function in the MATLAB 
 * code from Java code. Indicates the location of the CTF archive 
 * and initializes the MATLAB Runtime.
 * 
 */
public class DrawPlotClass extends MWComponentInstance<DrawPlotClass>
{
    /**
     * Tracks all instances of this class so they can be disposed together
     * by {@link #disposeAllInstances()}.
     */
    private static final Set<Disposable> sInstances = new HashSet<>();

    /**
     * Maintains information used in calling the <code>contouree</code> function.
     */
    private static final MWFunctionSignature sContoureeSignature;

    static {
        // One signature is shared by every contouree overload and by main. It allows no outputs
        // and at most two inputs, with no varargin or varargout, so callers never receive results
        // back.
        sContoureeSignature = new MWFunctionSignature(/* max outputs = */ 0,
                                                      /* has varargout = */ false,
                                                      /* function name = */ "contouree",
                                                      /* max inputs = */ 2,
                                                      /* has varargin = */ false);
    }

    /**
     * Constructs a new instance of the <code>DrawPlotClass</code> class.
     */
    private DrawPlotClass(MWMCR mcr) throws MWException
    {
        super(mcr);
        // add this to sInstances
        synchronized(DrawPlotClass.class) {
            // The instance is registered only after super(mcr) returns, so a runtime that failed
            // to start is never tracked. Every access to sInstances locks on the class object,
            // because a HashSet is not thread-safe.
            sInstances.add(this);
        }
    }
    
    /**
     * Constructs a new instance of the <code>DrawPlotClass</code> class using
     * the default component options.
     * @throws MWException An error has occurred during the function call.
     */
    public DrawPlotClass() throws MWException
    {
        this(DrawplotMCRFactory.newInstance());
    }

    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The one directory serves as both the place the archive is extracted to and the place it
        // is read from.
        return new MWComponentOptions(new MWCtfExtractLocation(path),
                                      new MWCtfDirectorySource(path));
    }
    
    /**
     * Constructs a new instance of the <code>DrawPlotClass</code> class that
     * extracts and loads the component from the given directory.
     * @param pathToComponent Path to component directory.
     * @throws MWException An error has occurred during the function call.
     */
    public DrawPlotClass(String pathToComponent) throws MWException
    {
        this(DrawplotMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
    }
    
    /**
     * Constructs a new instance of the <code>DrawPlotClass</code> class. Use
     * this constructor to specify the options required to instantiate this
     * component.  The options will be specific to the instance of this
     * component being created.
     * @param componentOptions Options specific to the component.
     * @throws MWException An error has occurred during the function call.
     */
    public DrawPlotClass(MWComponentOptions componentOptions) throws MWException
    {
        this(DrawplotMCRFactory.newInstance(componentOptions));
    }
    
    /**
     * Frees native resources associated with this object
     */
    @Override
    public void dispose()
    {
        try {
            // The removal sits in finally so that an exception from the runtime's dispose still
            // unregisters this object.
            super.dispose();
        } finally {
            synchronized(DrawPlotClass.class) {
                sInstances.remove(this);
            }
        }
    }
  
    /**
     * Runs the <code>contouree</code> function with the command-line arguments.
     */
    public static void main(String[] args) {
        try {
            MWMCR mcr = DrawplotMCRFactory.newInstance();
            // The command-line strings become the contouree inputs. A fresh runtime is created for
            // this run alone and disposed afterwards.
            mcr.runMain( sContoureeSignature, args );
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Disposes of all instances of <code>DrawPlotClass</code>
     * created in this JVM.
     */
    public static void disposeAllInstances()
    {
        synchronized(DrawPlotClass.class) {
            // The loop runs over a copy because each dispose() removes itself from sInstances, and
            // iterating the live set while it shrinks would throw ConcurrentModificationException.
            // The nested lock inside dispose() is the same class monitor this thread already
            // holds, so it re-enters without blocking.
            for (Disposable d : sInstances.toArray(new Disposable[0])) { d.dispose(); }
            sInstances.clear();
        }
    }

    /**
     * Provides the interface for calling the <code>contouree</code> function where the
     * lhs argument, a java.util.List of length <code>0</code>, 
     * is an output parameter. The interface uses a java.util.List of inputs in order to allow 
     * input object conversion according to the rules defined in the MATLAB 
     * documentation.
     *
     * @param lhs List that receives the outputs of the <code>contouree</code> function.
     * @param rhs The inputs to the <code>contouree</code> function.
     * @throws MWException An error has occurred during the function call.
     */
    public void contouree(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sContoureeSignature);
    }

    /**
     * Provides the interface for calling the <code>contouree</code> function where the
     * lhs argument, an array of Objects of length <code>0</code>, 
     * is an output parameter. The interface uses Objects.
     *
     * @param lhs Array that receives the outputs of the <code>contouree</code> function.
     * @param rhs The inputs to the <code>contouree</code> function. The rhs argument contains Objects.
     * @throws MWException An error has occurred during the function call.
     */
    public void contouree(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList returns list views backed by the arrays, so anything the runtime writes
        // into the output list lands in the caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs),
                    sContoureeSignature);
    }

    /**
     * Provides the interface for calling the <code>contouree</code> function where the
     * input arguments are an array of Objects, and the output arguments
     * are a variable length array of objects.
     *
     * @param rhs The inputs.
     * @return An empty array, as the <code>contouree</code> function has no outputs.
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] contouree(Object... rhs) throws MWException
    {
        // The array has zero length because the signature permits no outputs. The returned array
        // is therefore always empty.
        Object[] lhs = new Object[0];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sContoureeSignature),
                    sContoureeSignature);
        return lhs;
    }
}
