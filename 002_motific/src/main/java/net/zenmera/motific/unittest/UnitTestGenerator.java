/*
 * Rewrites a test suite class in place so it can be driven through the test interface, and fills
 * in the iterator class that hands out suites. processClass picks out the test methods and ensures
 * a public no-arg constructor. It then adds a hidden int counter and generated methods whose
 * switch statements map that counter to test names and calls, and finally adds the interface.
 * processIterator runs after all suites are done, taking their list and summed test count, and
 * writes bodies that create each suite by name in order.
 */
package net.zenmera.motific.unittest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javassist.CannotCompileException;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtConstructor;
import javassist.CtField;
import javassist.CtMethod;
import javassist.CtNewConstructor;
import javassist.CtNewMethod;
import javassist.NotFoundException;
import javassist.bytecode.AccessFlag;

public class UnitTestGenerator {

    /**
     * An existing no-arg constructor is kept only if its modifiers are exactly public, and is
     * rejected otherwise; if there is none, a public default one is added. The iterator creates
     * suites through newInstance, which needs such a constructor.
     */
    void generateDefaultConstructor(CtClass aClass) throws NotFoundException, CannotCompileException {
        try {
            CtConstructor defaultConstructor = aClass.getConstructor("()V");
            if (AccessFlag.PUBLIC!= defaultConstructor.getModifiers()) {
                throw new CannotCompileException("You must provide a public default constructor to class: " + aClass.getName());
            }
        } catch(NotFoundException e) {
            aClass.addConstructor(CtNewConstructor.defaultConstructor(aClass));
        }
    }

    /**
     * Returns the number of test methods found, which Weaver sums into the count it later passes
     * to processIterator.
     */
    public int processClass(CtClass aClass) throws NotFoundException, CannotCompileException {

        // The list is built before anything is added to the class, so the generated hook stubs
        // below never join it.
        List methods = buildTestMethodList(aClass);
        generateDefaultConstructor(aClass);
        // makeUniqueName gives a name not already used in the class, so the counter cannot clash
        // with user fields; it starts at 0 and only getNextTestName advances it.
        String indexName = aClass.makeUniqueName("__");
        aClass.addField(CtField.make("private int " + indexName + " = 0;", aClass));

        // The test count is baked in as a constant, so with three tests the body is return 3;.
        aClass.addMethod(CtNewMethod.make("public int countTests() { return " + methods.size() + ";}", aClass));
        // getNextTestName advances the counter and runNextTest runs the test it named, so the name
        // is read before each test, and a test whose beforeTest fails is skipped by not running it.
        aClass.addMethod(CtNewMethod.make("public boolean hasMore() { return " + indexName + "<" + methods.size() + ";}", aClass));
        aClass.addMethod(CtNewMethod.make("public String getSuiteName() {return \"" + aClass.getSimpleName() + "\";}", aClass));

        // Each of the four hooks gets an empty stub only when the class does not declare a method
        // of that name itself, so hooks the user wrote are kept.
        if (classRequiresMethod(aClass, "finalise")) {
            aClass.addMethod(CtNewMethod.make("public void finalise() throws Throwable{}", aClass));
        }
        if (classRequiresMethod(aClass, "prepare")) {
            aClass.addMethod(CtNewMethod.make("public void prepare() throws Throwable{}", aClass));
        }
        if (classRequiresMethod(aClass, "beforeTest")) {
            aClass.addMethod(CtNewMethod.make("public void beforeTest() throws Throwable{}", aClass));
        }
        if (classRequiresMethod(aClass, "afterTest")) {
            aClass.addMethod(CtNewMethod.make("public void afterTest() throws Throwable{}", aClass));
        }
        aClass.addMethod(CtNewMethod.make( generateTestNamesMethod(methods,indexName), aClass));
        aClass.addMethod(CtNewMethod.make(generateRunTestsMethod(methods,indexName), aClass));

        addInterface(aClass);
        return methods.size();
    }

    /**
     * Keeps the methods from getMethods that isTestMethod accepts, in the order returned; that
     * order fixes the case numbers used by both generated switches.
     */
    private List buildTestMethodList(CtClass aClass) throws NotFoundException {
        ArrayList methods = new ArrayList();
        CtMethod[] allMethods = aClass.getMethods();
        for (int i = 0; i < allMethods.length; i++) {
            CtMethod method = allMethods[i];
            if (isTestMethod(method)) {
                methods.add(method);
            }
        }
        return methods;
    }

    private String generateRunTestsMethod(List methods, String indexName) {
        // For tests a and b this gives switch(__ - 1){case 0: a();break; case 1: b();break; default:
        // throw ...}: it runs the test that getNextTestName last named.
        StringBuffer buffer = new StringBuffer("public void runNextTest() throws Throwable { switch(" + indexName + " - 1) {");
        for (int i = 0; i < methods.size(); i++) {
            buffer.append("case ").append(i).append(": ").append(((CtMethod) methods.get(i)).getName()).append("();break;");
        }
        // runNextTest throws when counter minus one matches no case, for example before any
        // getNextTestName call, when the counter is 0 and the switch value is -1.
        return buffer.append("default: throw new RuntimeException();").append("}}").toString();
    }

    /**
     * switch on counter++ returns the name at the current index and then advances. With tests a
     * and b, successive calls give "a", then "b", then "" for every later call while the counter
     * keeps rising.
     */
    private String generateTestNamesMethod(List methods, String indexName) {
        StringBuffer buffer = new StringBuffer("public String getNextTestName() { switch(" + indexName + "++) {");
        for (int i = 0; i < methods.size(); i++) {
            buffer.append("case ").append(i).append(": return \"").append(((CtMethod) methods.get(i)).getName()).append("\";");
        }
        return buffer.append("default: return \"\";").append("}}").toString();
    }

    /**
     * The lookup is by name only, so any declared overload with that name counts as present;
     * inherited methods are not found by getDeclaredMethod and still get a stub.
     */
    private boolean classRequiresMethod(CtClass aClass, String methodName) {
        boolean required = false;
        try {
            aClass.getDeclaredMethod(methodName);
        } catch (NotFoundException e) {
            required = true;
        }
        return required;
    }

    /**
     * A test method must have exactly public modifiers, return void, take no parameters and be
     * unreserved. public void testAdd() qualifies, while public int count() and public void
     * check(int n) do not.
     */
    boolean isTestMethod(CtMethod method) throws NotFoundException {
        return methodIsPublic(method) && methodReturnsVoid(method) && methodNameIsUnreserved(method) && methodTakesZeroParameters(method);
    }

    private boolean methodTakesZeroParameters(CtMethod method) throws NotFoundException {
        return method.getParameterTypes().length == 0;
    }

    /**
     * A method is rejected only when both its name and its descriptor match a method of the test
     * interface or of Object; a same-named method with a different signature still counts.
     */
    private boolean methodNameIsUnreserved(CtMethod method) throws NotFoundException {
        List reservedMethods = new ArrayList();
        reservedMethods.addAll(Arrays.asList(method.getDeclaringClass().getClassPool().get(Weaver.TEST_INTERFACE).getMethods()));
        reservedMethods.addAll(Arrays.asList(method.getDeclaringClass().getClassPool().get(Weaver.JAVA_LANG_OBJECT).getMethods()));

        for (Iterator iterator = reservedMethods.iterator(); iterator.hasNext();) {
            CtMethod ctMethod = (CtMethod) iterator.next();
            if (method.getName().equals(ctMethod.getName()) && method.getSignature().equals(ctMethod.getSignature())) {
                return false;
            }
        }
        return true;
    }

    private boolean methodReturnsVoid(CtMethod method) throws NotFoundException {
        return method.getReturnType().equals(CtClass.voidType);
    }

    private boolean methodIsPublic(CtMethod method) {
        // The whole modifier set is compared to PUBLIC, so only methods whose flags are public and
        // nothing else pass.
        return method.getModifiers() == AccessFlag.PUBLIC;
    }

    private void addInterface(CtClass aClass) throws NotFoundException {
        aClass.addInterface(aClass.getClassPool().get(Weaver.TEST_INTERFACE));
    }

    /**
     * Needs the full suite list and summed count, so it runs after every suite is processed. The
     * index starts at -1 so the pre-increment in getNextTestSuite gives 0 on the first call. With
     * two suites, calls return an instance of the first, then the second, then null. Suites are
     * created with Class.forName and newInstance, so each must be loadable by name at run time.
     */
    public void processIterator(CtClass iterator, List testSuites, int testCaseCount) throws NotFoundException, CannotCompileException {
        ClassPool pool = iterator.getClassPool();
        String indexName = iterator.makeUniqueName("__index");
        String testsName = iterator.makeUniqueName("__tests");
        iterator.addField(CtField.make("private int " + indexName + " = -1;", iterator));
        iterator.addField(CtField.make(buildTestArray(testSuites, testsName), iterator));

        // The declared list covers the checked exceptions that Class.forName and newInstance can
        // raise in the new body, plus ArrayIndexOutOfBoundsException.
        iterator.getDeclaredMethod("getNextTestSuite").setExceptionTypes(
                new CtClass[] {pool.get("java.lang.InstantiationException"), pool.get("java.lang.ClassNotFoundException"),
                               pool.get("java.lang.IllegalAccessException"), pool.get("java.lang.ArrayIndexOutOfBoundsException")});
        iterator.getDeclaredMethod("getNextTestSuite").setBody("{ return ++" + indexName + "<" + testSuites.size() + " ? (" +
                Weaver.TEST_INTERFACE + ") Class.forName(" + testsName + "[" + indexName + "]).newInstance() : null;}");

        // Both counts are written as constants, so they cover only the suites handled in this run.
        iterator.getDeclaredMethod("countAllTestCases").setBody("{return " + testCaseCount + ";}");

        iterator.getDeclaredMethod("countTestSuites").setBody("{return " + testSuites.size() + ";}");
    }

    /**
     * For suites a.A and b.B this yields new String[]{"a.A","b.B"}, with deleteCharAt removing the
     * trailing comma. The empty case is returned early because that deletion would otherwise
     * remove the opening brace.
     */
    private String buildTestArray(List testSuites, String testsName) {
        if (testSuites.size() == 0) {
            return "private String[] " + testsName + " = new String[0];";
        }
        StringBuffer buffer = new StringBuffer().append("private String[] ").append(testsName).append(" = new String[]{");

        for (Iterator iterator = testSuites.iterator(); iterator.hasNext();) {
            CtClass testSuite = (CtClass) iterator.next();
            buffer.append("\"").append(testSuite.getName()).append("\",");
        }
        buffer.deleteCharAt(buffer.length() - 1).append("};");
        return buffer.toString();
    }
}
